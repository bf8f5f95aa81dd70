/*
 * Renders SearchFilterActivity.results as search result rows, reading the list from the activity
 * on every call, so the activity must notify after changes. getView keeps a CartoonDetailHolder in
 * each inflated row's tag and translates shown text through UiUtils.translateIfNeeded. Covers load
 * using the activity's searchMode as the route argument. Lines that need resource strings are set
 * only while getResources returns non-null.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UiUtils;

/**
 * The package-visible constructor ignores its byte argument and forwards to the private one.
 */
final class SearchResultAdapter extends BaseAdapter {
	final SearchFilterActivity activity;

	private SearchResultAdapter(SearchFilterActivity activity) {
		this.activity = activity;
	}

	SearchResultAdapter(SearchFilterActivity activity, byte unused) {
		this(activity);
	}

	private LastUpdateCartoonListRecord.Result getRecord(int position) {
		return this.activity.results.get(position);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return this.activity.results == null?0:this.activity.results.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartoonDetailHolder holder;
		if(convertView == null) {
			// Inflates the same layout resource as SearchResultAdapter2.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_detail, null);
			holder = new CartoonDetailHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CartoonDetailHolder)convertView.getTag();
		}

		// Each field is written when non-empty and cleared otherwise. The chapter, author and
		// status lines also need getResources to return non-null.
		LastUpdateCartoonListRecord.Result record = this.getRecord(position);
		if(!TextUtils.isEmpty(record.name)) {
			holder.tv_name.setText(UiUtils.translateIfNeeded(this.activity, record.name));
		} else {
			holder.tv_name.setText("");
		}

		if(!TextUtils.isEmpty(record.articleName) && this.activity.getResources() != null) {
			holder.tv_num.setText(this.activity.getResources().getString(R.string.updateto) + UiUtils.translateIfNeeded(this.activity, record.articleName));
		} else {
			holder.tv_num.setText("");
		}

		// searchMode is passed where the other adapters pass a route. Covers without "http" get a
		// fixed drawable instead.
		if(!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
			ImageLoader.loadRouteImage(this.activity, record.imgUrl, holder.iv_cover, this.activity.searchMode);
		} else {
			holder.iv_cover.setImageResource(R.drawable.default_cover);
		}

		if(!TextUtils.isEmpty(record.author) && this.activity.getResources() != null) {
			holder.tv_author_name.setText(this.activity.getResources().getString(R.string.author) + " : " + UiUtils.translateIfNeeded(this.activity, record.author));
		} else {
			holder.tv_author_name.setText("");
		}

		if(!TextUtils.isEmpty(record.longDesc)) {
			holder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(this.activity, record.longDesc)));
		} else {
			holder.tv_desc.setText("");
		}

		if(!TextUtils.isEmpty(record.lzStatus) && this.activity.getResources() != null) {
			TextView stateView = holder.tv_state;
			StringBuilder builder = (new StringBuilder()).append(this.activity.getResources().getString(R.string.status)).append(" : ");
			String state;
			// A status of "2" selects one label, and any other non-empty value selects the other.
			// The chosen label is then translated.
			if("2".equals(record.lzStatus)) {
				state = UiUtils.translateIfNeeded(this.activity, this.activity.getResources().getString(R.string.over));
			} else {
				state = UiUtils.translateIfNeeded(this.activity, this.activity.getResources().getString(R.string.lianzai));
			}

			stateView.setText(builder.append(state).toString());
		} else {
			holder.tv_state.setText("");
		}

		return convertView;
	}
}
