/*
 * Binds the followed-users grid from the owning DetailGuanZhuFragment's items, a list of ListItem2
 * whose type picks the cell: 0 is a header, 1 a user, 3 a more cell, and any other value a
 * load-more footer. The count and the types are read live from fragment.items, so the fragment
 * must notify the adapter after changing that list. On attach, it installs GuanZhuSpanSizeLookup
 * so non-user cells fill a row. User cells show square avatars sized from the screen width and
 * open UserDetailActivity when tapped.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
import com.garriren.vvdcomic.ui.UserDetailActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class GuanZhuUsersAdapter extends RecyclerView.Adapter {

    final DetailGuanZhuFragment fragment;
    /**
     * Four cells share the screen width minus 100 dp; for example, 1080 px minus 300 px gives 780
     * / 4 = 195 px.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(100)) / 4;
    private int itemHeight;

    private GuanZhuUsersAdapter(DetailGuanZhuFragment fragment) {
        this.fragment = fragment;
        itemHeight = (int) ((itemWidth / 0.761));
    }

    // Package-visible entry point used by the fragment.
    GuanZhuUsersAdapter(DetailGuanZhuFragment fragment, byte ignored) {
        this(fragment);
    }

    /**
     * Sends four key/value string pairs; sex is converted from int to string.
     */
    private void openUserDetail(GuanZhuUsersRecord.Result user, View view) {
        ActivityNavigator.startActivityWithEightStrings(fragment.getActivity(),
                UserDetailActivity.class,
                "userId",
                user.userId,
                "name",
                user.nickName,
                "sex",
                user.sex + "",
                "headImg",
                user.headImg);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so nothing binds until the fragment fills it.
        return fragment.items != null ? fragment.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must match a case in onCreateViewHolder and GuanZhuSpanSizeLookup; other
        // values become the footer.
        return fragment.items.get(position).type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Needs a GridLayoutManager already set on the RecyclerView, or the cast throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GuanZhuSpanSizeLookup(this, layoutManager));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GuanZhuFollowHeaderViewHolder) {
            // The header has nothing to bind.
        } else if (holder instanceof GuanZhuFooterViewHolder) {
            ((GuanZhuFooterViewHolder) holder).moreTv
                    .setText(fragment.getActivity().getString(R.string.load_more1));
        } else if (holder instanceof GuanZhuUserViewHolder) {
            GuanZhuUserViewHolder holder1 = (GuanZhuUserViewHolder) holder;
            final GuanZhuUsersRecord.Result user = (GuanZhuUsersRecord.Result) fragment.items.get(position).data;
            // This cast requires the avatar's parent in guanzhu_user_item_cell to be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder1.iv_head
                    .getLayoutParams();
            // Equal width and height keep every avatar square at itemWidth.
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
            holder1.iv_head.setLayoutParams(layoutParams);
            // Sex 1 gives the male icon; any other value gives the female icon.
            holder1.iv_state.setBackgroundResource(user.sex == 1 ? R.drawable.male_icon : R.drawable.female_icon);
            // A null or empty headImg uses the default drawable, which also clears a recycled
            // cell's old image.
            if (!TextUtils.isEmpty(user.headImg)) {
                ImageLoader.loadDefaultImage(fragment.getActivity(), user.headImg, holder1.iv_head);
            } else {
                holder1.iv_head.setImageResource(R.drawable.default_headimg);
            }
            holder1.tv_name.setText(UiUtils.translateIfNeeded(fragment.getActivity(), user.nickName));
            // The lambda captures this position's user; a rebind replaces it.
            holder1.iv_head.setOnClickListener(view -> openUserDetail(user, view));
        } else if (holder instanceof GuanZhuMoreViewHolder) {
            ((GuanZhuMoreViewHolder) holder).moreTv.setOnClickListener(new GuanZhuMoreClickListener(this));
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Type 2 and any unknown type fall to the default branch as a footer.
        switch (type) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.guanzhu_follow_cell, null);
                viewHolder = new GuanZhuFollowHeaderViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.guanzhu_user_item_cell, null);
                viewHolder = new GuanZhuUserViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.fen_si_more_content, null);
                viewHolder = new GuanZhuMoreViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.guanzhu_more_content, null);
                viewHolder = new GuanZhuFooterViewHolder(view);
                break;
        }
        return viewHolder;
    }

}
