/*
 * Shows LastUpdateFragment's items list, read straight from the fragment with no copy, so the
 * fragment calls notifyDataSetChanged after each change to it. Each entry's type picks the holder:
 * type 1 binds a cartoon record into a CartoonItemHolder, and type 2 a retry footer. Row clicks
 * open the cartoon's detail screen through ActivityNavigator. The footer's click calls
 * fragment.loadData, whose answer replaces the list.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;

final class LastUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final LastUpdateFragment fragment;

    LastUpdateAdapter(LastUpdateFragment fragment) {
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
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (this.fragment.items.get(position).type == 1) {
            final CartoonItemHolder holder = (CartoonItemHolder) viewHolder;
            // The fragment adds type 1 entries only with a LastUpdateCartoonListRecord.Result as
            // data, so the cast holds for them.
            LastUpdateCartoonListRecord.Result model = (LastUpdateCartoonListRecord.Result) this.fragment.items.get(position).data;

            // Each field is set when it is non-empty and cleared otherwise, so a reused holder
            // shows no text of its earlier row.
            if (!TextUtils.isEmpty(model.name)) {
                holder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), model.name));
            } else {
                holder.tv_name.setText("");
            }
            if (!TextUtils.isEmpty(model.articleName)) {
                // The label is the str_update_till text joined directly to the translated article
                // name, with no separator.
                holder.tv_num.setText(fragment.getActivity().getResources().getString(R.string.str_update_till) + UiUtils.translateIfNeeded( fragment.getContext(), model.articleName));
            } else {
                holder.tv_num.setText("");
            }

            // A cover loads only for a URL containing "http"; otherwise the default drawable is
            // set, which also replaces the cover a recycled holder showed before.
            if (!TextUtils.isEmpty(model.imgUrl) && model.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(fragment.getActivity(), model.imgUrl, holder.iv_cover, 1);
            } else {
                holder.iv_cover.setImageResource(R.drawable.big_image_default);
            }
            if (!TextUtils.isEmpty(model.author)) {
                holder.tv_author_name.setText(fragment.getActivity().getResources().getString(R.string.str_author) + " : " +
                        UiUtils.translateIfNeeded(fragment.getContext(), model.author));
            } else {
                holder.tv_author_name.setText("");
            }
            if (!TextUtils.isEmpty(model.longDesc)) {
                holder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(
                        fragment.getContext(), model.longDesc)));
            } else {
                holder.tv_desc.setText("");
            }

            // Builds "<str_serialized> : <state>", where state is the finished or serializing
            // string chosen from lzStatus and then run through translateIfNeeded.
            if (!TextUtils.isEmpty(model.lzStatus)) {
//              连载状态 2:完结，其余为连载
                holder.tv_state.setText(fragment.getActivity().getResources().getString(R.string.str_serialized) + " : " +
                        UiUtils.translateIfNeeded( fragment.getContext(),  "2".equals(model.lzStatus) ? fragment.getActivity().getResources().getString(R.string.str_finished):
                        fragment.getActivity().getResources().getString(R.string.str_serializeStr)));
            } else {
                holder.tv_state.setText("");
            }

            // A new listener is set on every bind and captures this position's record, so a reused
            // holder opens the item it now shows.
            holder.ll_root.setOnClickListener((clickedView) -> onItemClick(model, clickedView));
        } else if (this.fragment.items.get(position).type == 2) {
            FooterHolder holder = (FooterHolder) viewHolder;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ll_holder.getLayoutParams();
            // The top margin is 50 dp on screens denser than 2.8 and 90 dp otherwise; a density of
            // 3.0, for example, takes 50.
            lp.topMargin = UiUtils.dpToPx(UiUtils.getDensity() > 2.8f ? 50 : 90);
            holder.ll_holder.setLayoutParams(lp);

            holder.tv_fresh.setOnClickListener((clickedView) -> onRetryClick(clickedView));
        }
    }

    private void onItemClick(LastUpdateCartoonListRecord.Result item, View view) {
        // Ignores clicks once the list is empty; the item itself comes from the bind and is not
        // looked up again.
        if (this.fragment.items == null || this.fragment.items.size() <= 0) {
            return;
        }

        ActivityNavigator.startCartoonInfoActivityWithChapter(this.fragment.getActivity(), item, 1);
    }

    private void onRetryClick(View view) {
        // Reloads the first page; if that fails, the fragment shows this footer again.
        this.fragment.loadData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view type from getItemViewType chooses the layout; each is inflated without
        // attaching, since RecyclerView adds the view itself.
        switch (type) {
            case 1:
                return new CartoonItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_last_update, parent, false));
            case 2:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_push, parent, false));
            default:
                return null;
        }
    }
}
