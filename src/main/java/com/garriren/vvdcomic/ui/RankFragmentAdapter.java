/*
 * Turns RankListFragment.records into ListView rows below that fragment's header. The count and
 * items are read straight from that field on every call, so the fragment must notify after
 * changing it. getView inflates a row once, keeps a RankFragmentViewHolder in its tag for reuse,
 * and fills in the name, chapter, cover, author, description and status. Rows are numbered from 4,
 * since ranks 1 to 3 sit in the header.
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

/**
 * The package-visible constructor ignores its byte argument and forwards to the private one.
 */
final class RankFragmentAdapter extends BaseAdapter {
	final RankListFragment fragment;

	private RankFragmentAdapter(RankListFragment fragment) {
		this.fragment = fragment;
	}

	RankFragmentAdapter(RankListFragment fragment, byte unused) {
		this(fragment);
	}

	private LastUpdateCartoonListRecord.Result getRecord(int position) {
		return this.fragment.records.get(position);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return this.fragment.records == null?0:this.fragment.records.size();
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
	@SuppressLint({"SetTextI18n", "InflateParams"})
	public final View getView(int position, View convertView, ViewGroup parent) {
		RankFragmentViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_fragment_item, null);
			viewHolder = new RankFragmentViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankFragmentViewHolder)convertView.getTag();
		}

		// The name is written only when non-empty; chapter, author, description and status are cleared when empty.
		LastUpdateCartoonListRecord.Result record = this.getRecord(position);
		if(!TextUtils.isEmpty(record.name)) {
			viewHolder.tv_name.setText(record.name);
		}

		if(!TextUtils.isEmpty(record.articleName)) {
			viewHolder.tv_num.setText(this.fragment.getActivity().getResources().getString(R.string.updateto) + record.articleName);
		} else {
			viewHolder.tv_num.setText("");
		}

		// Covers load only for URLs containing "http". The same drawable serves as the loader's
		// placeholder and as the fallback.
		if(!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
			ImageLoader.loadImageByRoute(parent.getContext(), record.imgUrl, R.drawable.default_cover, viewHolder.iv_cover);
		} else {
			viewHolder.iv_cover.setImageResource(R.drawable.default_cover);
		}

		if(!TextUtils.isEmpty(record.author)) {
			viewHolder.tv_author_name.setText(this.fragment.getActivity().getResources().getString(R.string.author) + " : " + record.author);
		} else {
			viewHolder.tv_author_name.setText("");
		}

		if(!TextUtils.isEmpty(record.longDesc)) {
			viewHolder.tv_desc.setText(StringUtils.trim(record.longDesc));
		} else {
			viewHolder.tv_desc.setText("");
		}

		if(!TextUtils.isEmpty(record.lzStatus)) {
			TextView first = viewHolder.tv_state;
			StringBuilder second = new StringBuilder().append(this.fragment.getActivity().getResources().getString(R.string.status)).append(" : ");
			String third;
			// A status of "2" picks one label, and any other non-empty status picks the other.
			if("2".equals(record.lzStatus)) {
				third = this.fragment.getActivity().getResources().getString(R.string.over);
			} else {
				third = this.fragment.getActivity().getResources().getString(R.string.lianzai);
			}

			first.setText(second.append(third).toString());
		} else {
			viewHolder.tv_state.setText("");
		}

		// For example, list position 0 reads 4 and position 16 reads 20.
		viewHolder.iv_rank.setImageResource(R.drawable.rank_badge);
		// list ranks start after the top three shown in the header
		viewHolder.tv_rank.setText(String.valueOf(position + 1 + 3));
		return convertView;
	}
}
