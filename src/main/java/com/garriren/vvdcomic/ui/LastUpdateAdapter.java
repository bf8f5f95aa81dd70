/*
 * Renders the latest-updated comic list held in HotListActivity's results field as one
 * item_cartoon_list row per entry, recycling rows through a CartoonItemHolder stored as the view
 * tag. It reads the activity's list on every call, so changes there show only after
 * notifyDataSetChanged. Each text field is written when its source value is non-empty and
 * cleared otherwise.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;

final class LastUpdateAdapter extends BaseAdapter {
	final HotListActivity hotListActivity;

	LastUpdateAdapter(HotListActivity hotListActivity) {
		this.hotListActivity = hotListActivity;
	}

	private LastUpdateCartoonListRecord.Result getItemAt(int position) {
		return hotListActivity.results.get(position);
	}

	@Override
	public int getCount() {
		// Null results count as an empty list.
		if (hotListActivity.results == null) {
			return 0;
		}
		return hotListActivity.results.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		CartoonItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_list, null);
			holder = new CartoonItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CartoonItemHolder) convertView.getTag();
		}
		final LastUpdateCartoonListRecord.Result c = getItemAt(position);
		// Empty fields are cleared, so a recycled row shows no text of its earlier entry.
		if (!TextUtils.isEmpty(c.name)) {
			holder.tv_name.setText(c.name);
		} else {
			holder.tv_name.setText("");
		}
		if (!TextUtils.isEmpty(c.articleName)) {
			holder.tv_num.setText(hotListActivity.getResources().getString(R.string.str_update_num_label) + c.articleName);
		} else {
			holder.tv_num.setText("");
		}
		// Only URLs containing "http" go to the image loader, which gets nocover_bg as its
		// placeholder; anything else shows nocover_bg directly.
		if (!TextUtils.isEmpty(c.imgUrl) && c.imgUrl.contains("http")) {
			ImageLoader.loadImageByRoute(parent.getContext(), c.imgUrl, R.drawable.nocover_bg,holder.iv_cover);
		} else {
			holder.iv_cover.setImageResource(R.drawable.nocover_bg);
		}

		if (!TextUtils.isEmpty(c.author)) {
			holder.tv_author_name.setText(hotListActivity.getResources().getString(R.string.str_cartoon_author_name) + " : " + c.author);
		} else {
			holder.tv_author_name.setText("");
		}
		if (!TextUtils.isEmpty(c.longDesc)) {
			holder.tv_desc.setText(StringUtils.trim(c.longDesc));
		} else {
			holder.tv_desc.setText("");
		}
		if (!TextUtils.isEmpty(c.lzStatus)) {
			// An lzStatus of "2" shows the finished label; any other non-empty value shows the
			// still-updating label.
			holder.tv_state.setText(hotListActivity.getResources().getString(R.string.str_update_label) + " : " + (("2".equals(c.lzStatus)) ? hotListActivity.getResources().getString(R.string.str_cartoon_state_end) : hotListActivity.getResources().getString(R.string.str_cartoon_state_updating)));
		} else {
			holder.tv_state.setText("");
		}

		return convertView;
	}
}
