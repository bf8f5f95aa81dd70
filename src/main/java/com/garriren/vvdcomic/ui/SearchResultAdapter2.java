/*
 * Renders SearchActivity.results as search result rows, reading the list from the activity on
 * every call, so the activity must notify after changing it. getView inflates a row once and keeps
 * a SearchResultViewHolder in its tag. Shown text goes through UiUtils.translateIfNeeded, and
 * covers load with the activity's imageRoute. Unlike the rank adapters, rows carry no rank number.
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
final class SearchResultAdapter2 extends BaseAdapter {
	final SearchActivity activity;

	private SearchResultAdapter2(SearchActivity activity) {
		this.activity = activity;
	}

	SearchResultAdapter2(SearchActivity activity, byte unused) {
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
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartoon_detail, null);
			holder = new SearchResultViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder)convertView.getTag();
		}

		// Empty fields are cleared. Fixed labels are joined to the translated value with
		// " : ", except the chapter label, which is joined directly.
		LastUpdateCartoonListRecord.Result record = this.getRecord(position);
		if(!TextUtils.isEmpty(record.name)) {
			holder.tv_name.setText(UiUtils.translateIfNeeded(this.activity, record.name));
		} else {
			holder.tv_name.setText("");
		}

		if(!TextUtils.isEmpty(record.articleName)) {
			holder.tv_num.setText(this.activity.getResources().getString(R.string.updateto) + UiUtils.translateIfNeeded(this.activity, record.articleName));
		} else {
			holder.tv_num.setText("");
		}

		// Cover URLs that are empty or lack "http" fall back to a fixed drawable.
		if(!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
			ImageLoader.loadRouteImage(parent.getContext(), record.imgUrl, holder.iv_cover, this.activity.imageRoute);
		} else {
			holder.iv_cover.setImageResource(R.drawable.default_cover);
		}

		if(!TextUtils.isEmpty(record.author)) {
			holder.tv_author_name.setText(this.activity.getResources().getString(R.string.author) + " : " + UiUtils.translateIfNeeded(this.activity, record.author));
		} else {
			holder.tv_author_name.setText("");
		}

		if(!TextUtils.isEmpty(record.longDesc)) {
			holder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(this.activity, record.longDesc)));
		} else {
			holder.tv_desc.setText("");
		}

		if(!TextUtils.isEmpty(record.lzStatus)) {
			TextView stateView = holder.tv_state;
			StringBuilder builder = (new StringBuilder()).append(this.activity.getResources().getString(R.string.status)).append(" : ");
			String state;
			// A status of "2" selects one label, and anything else non-empty selects the other.
			// The chosen label is translated, but the prefix label is not.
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
