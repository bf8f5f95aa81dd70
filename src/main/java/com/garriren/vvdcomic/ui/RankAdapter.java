/*
 * Adapts the list in ChenrenListFragment.results to ListView rows. getCount and getView read that
 * list through the fragment on every call, so the fragment owns the data and must call
 * notifyDataSetChanged after changing it. getView inflates a row once and keeps a RankViewHolder
 * in the row's tag for recycling. It then fills in the name, chapter, cover, author, description
 * and status, and sets a rank number offset by three.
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
final class RankAdapter extends BaseAdapter {
	final ChenrenListFragment fragment;

	private RankAdapter(ChenrenListFragment fragment) {
		this.fragment = fragment;
	}

	RankAdapter(ChenrenListFragment fragment, byte unused) {
		this(fragment);
	}

	/**
	 * Casts the fragment's entry to Result. A position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	private LastUpdateCartoonListRecord.Result getRecord(int position) {
		return this.fragment.results.get(position);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return this.fragment.results == null?0:this.fragment.results.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0L;
	}

	@Override
	@SuppressLint({"SetTextI18n", "InflateParams"})
	public final View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_fragment_item, null);
			viewHolder = new RankViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankViewHolder)convertView.getTag();
		}

		// Each text below is written when the record's value is non-empty; all but the name are
		// cleared otherwise.
		LastUpdateCartoonListRecord.Result record = this.getRecord(position);
		if(!TextUtils.isEmpty(record.name)) {
			viewHolder.tv_name.setText(record.name);
		}

		if(!TextUtils.isEmpty(record.articleName)) {
			viewHolder.tv_num.setText(this.fragment.getActivity().getResources().getString(R.string.updateto) + record.articleName);
		} else {
			viewHolder.tv_num.setText("");
		}

		// A cover URL that is empty or lacks "http" falls back to a fixed drawable, and the image
		// route passed is always 1.
		if(!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
			ImageLoader.loadRouteImage(parent.getContext(), record.imgUrl, viewHolder.iv_cover, 1);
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

		// Every row shows the same rank badge. For example, position 0 is labelled 4 and position
		// 6 is labelled 10.
		viewHolder.iv_rank.setImageResource(R.drawable.rank_badge);
		// list ranks start after the top three
		viewHolder.tv_rank.setText(String.valueOf(position + 1 + 3));
		return convertView;
	}
}
