/*
 * Renders the fragment's items list in a RecyclerView, picking each row's layout from the item's
 * type: 1 for a spending record, 2 for the footer shown when there are none. Count, type and data
 * are read from PointsHistoryFragment on every call, so the adapter keeps no copy of its own.
 * Whoever changes that list must call notifyDataSetChanged afterwards.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.JiFenBean;

 final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so FinishClickListener can reach the host activity through it.
     */
    final PointsHistoryFragment fragment;

    HistoryAdapter(PointsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return fragment.items.get(position).type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (fragment.items.get(position).type == 1) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            JiFenBean payRecord = (JiFenBean) fragment.items.get(position).data;
            viewHolder.huoqu_leixing.setText(payRecord.jifen_leixing);
            viewHolder.huoqu_shijian.setText(payRecord.jifen_time);
            // Amounts are shown as spent, with a leading minus: a pay count of 20 appears as -20.
            viewHolder.huoqu_counts.setText("-"+payRecord.jifen_pay_count);
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.tv_shiyong.setText(fragment.getActivity().getString(R.string.bottom_gold_tips));
            footerHolder.tv_fresh.setText(fragment.getActivity().getString(R.string.yes_i_know));
            // A new listener is attached on each bind of the footer, so rebinding replaces rather
            // than stacks handlers.
            footerHolder.tv_fresh.setOnClickListener(new FinishClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_history, parent, false);
                return new HistoryViewHolder(itemView);
            }
            case 2: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vip_pay_title, parent, false);
                return new FooterViewHolder(itemView);
            }
            default:
                // RefreshHandler only ever creates items of type 1 or 2.
                return null;
        }
    }
}
