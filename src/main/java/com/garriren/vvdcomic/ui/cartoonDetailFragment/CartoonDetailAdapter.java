/*
 * Renders the cartoon detail screen's mixed list from the fragment's items, choosing a layout by
 * each item's itemType: 0 title, 1 description, 2 comment, 3 comment entry, 4 more-comments row.
 * onCreateViewHolder picks the holder class by type, and onBindViewHolder branches on that class
 * and fills it from the item's object field, or from the fragment's cartoonInfo for the
 * description. Click handlers either call back into the fragment to open a user's details or start
 * activities that carry the cartoon id. The comment entry and title links send logged-out users to
 * login instead. The adapter keeps no list of its own and reads the fragment's fields on every
 * call.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.CartoonInfoItem;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.ui.CommentActivity;
import com.garriren.vvdcomic.ui.CommentListActivity;
import com.garriren.vvdcomic.ui.LoginAndRegistActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class CartoonDetailAdapter extends RecyclerView.Adapter {

    /**
     * Owner of everything this adapter shows: items, cartoonInfo, openUserDetail and the hosting
     * activity.
     */
    final CommentFragment detailFragment;

    private CartoonDetailAdapter(CommentFragment fragment) {
        this.detailFragment = fragment;
    }

    // Lets the fragment reach the private constructor
    CartoonDetailAdapter(CommentFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final int getItemCount() {

        // A null list counts as empty, so the RecyclerView can be attached before the data has
        // arrived.
        if (detailFragment.items == null) {
            return 0;
        }
        return detailFragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {

        // Only types 0 to 4 have a layout in onCreateViewHolder.
        return detailFragment.items.get(position).itemType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CartoonInfoItem data = detailFragment.items.get(position);

        // Branching is by holder class, so each item's object must match the cast in its branch: a
        // String for titles and the more row, a CommentListRecord.Result for comments.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder holder2 = (TitleViewHolder) holder;

            holder2.tv_title_left.setText((String) data.object);
            // shouldShow toggles the right-hand link, which starts the same comment flow as the
            // entry row.
            holder2.tv_title_right.setVisibility(data.shouldShow ? View.VISIBLE : View.GONE);
            holder2.tv_title_right.setOnClickListener(this::openCommentFromTitle);

            return;
        }

        if (holder instanceof DescViewHolder2) {
            DescViewHolder2 holder2 = (DescViewHolder2) holder;

            // Appending "" turns a null longDesc into the text "null" instead of passing null to
            // trim.
            holder2.tv_desc.setText(StringUtils.trim(detailFragment.cartoonInfo.longDesc + ""));

            return;
        }

        if (holder instanceof CommentViewHolder) {
            final CommentListRecord.Result object = (CommentListRecord.Result) data.object;
            CommentViewHolder holder2 = (CommentViewHolder) holder;
            // A sex value of 2 marks the name view as selected, which a selector in the layout can
            // style; any other value leaves it unselected.
            boolean isMan = 2 == object.sex;

            // A null or empty headImg skips loading, and the explicit default image also replaces
            // an avatar left in a recycled holder.
            if (!TextUtils.isEmpty(object.headImg)) {
                ImageLoader.loadImageByRoute(detailFragment.getActivity(), object.headImg,
                        R.drawable.default_head, holder2.iv_head);
            } else {
                holder2.iv_head.setImageResource(R.drawable.default_head);
            }
            // The + "" concatenations show "null" for missing fields rather than passing null to
            // setText.
            holder2.tv_name.setText(object.nickName + "");
            holder2.tv_name.setSelected(isMan);
            holder2.tv_time.setText(object.commentTime + "");
            holder2.tv_content.setText(object.commentContent + "");

            // Both the avatar and the name open the same user detail through the fragment.
            holder2.iv_head.setOnClickListener(view -> this.onAvatarClick(object, view));

            holder2.tv_name.setOnClickListener(view -> this.onNameClick(object, view));

            return;
        }

        if (holder instanceof CommentEntryViewHolder) {
            CommentEntryViewHolder holder2 = (CommentEntryViewHolder) holder;

            holder2.tv_holder.setOnClickListener(this::openCommentEntry);

            return;
        }

        // Any holder not matched above is treated as the more-comments row (type 4).
        MoreViewHolder holder2 = (MoreViewHolder) holder;
        // "has" marks that more comments exist than are shown
        final boolean showMore = "has".equals((String) data.object);

        // The label is set only while the fragment is attached to an activity, because the strings
        // come from its resources.
        if (detailFragment.getActivity() != null) {
            holder2.tv_more.setText(showMore
                    ? detailFragment.getActivity().getResources().getString(R.string.morecomment)
                    : detailFragment.getActivity().getResources().getString(R.string.nomorecomment));
        }
        // The listener is always attached, but openCommentList only navigates when showMore was
        // true at bind time.
        holder2.tv_more.setOnClickListener(view -> this.openCommentList(showMore, view));

    }

    private void onAvatarClick(CommentListRecord.Result object, View view) {
        detailFragment.openUserDetail(object);
    }

    private void onNameClick(CommentListRecord.Result object, View view) {
        detailFragment.openUserDetail(object);
    }

    private void openCommentList(boolean showMore, View view) {
        // When no more comments exist, a tap does nothing.
        if (showMore) {
            ActivityNavigator.startActivityWithTwoStrings(detailFragment.getActivity(), CommentListActivity.class,
                    "cartoonId", detailFragment.cartoonInfo.id);
        }
    }

    private void openCommentEntry(View view) {

        // A logged-in user goes straight to the comment screen with this cartoon's id; otherwise
        // the login and registration screen opens instead.
        if (UserSessionHelper.isLoggedIn()) {
            ActivityNavigator.startActivityWithTwoStrings(detailFragment.getActivity(), CommentActivity.class,
                    "cartoonId", detailFragment.cartoonInfo.id);
        } else {
            ActivityNavigator.startActivityWithTransition(detailFragment.getActivity(), LoginAndRegistActivity.class);
        }
    }


    /**
     * Uses the same login check as openCommentEntry, triggered from the title row's right-hand
     * link.
     */
    private void openCommentFromTitle(View view) {
        if (UserSessionHelper.isLoggedIn()) {
            ActivityNavigator.startActivityWithTwoStrings(detailFragment.getActivity(), CommentActivity.class,
                    "cartoonId", detailFragment.cartoonInfo.id);
        } else {
            ActivityNavigator.startActivityWithTransition(detailFragment.getActivity(), LoginAndRegistActivity.class);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Items are inflated with a null parent, so the inflater does not apply layout params from
        // each item layout's root.
        return viewType == 0
                ? new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_title, null))
                : (viewType == 1
                ? new DescViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_desc, null))
                : (viewType == 2
                ? new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null))
                : (viewType == 3
                ? new CommentEntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_entry, null))
                : (viewType == 4
                ? new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_more, null))
                : null))));
    }

}
