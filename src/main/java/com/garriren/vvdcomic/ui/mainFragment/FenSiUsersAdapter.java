/*
 * Binds the fans grid from the owning DetailFenSiFragment's items list, where each entry's
 * viewType picks the cell: 0 is a follow header, 1 a user, 3 a more cell, and any other value a
 * load-more footer. The count and the types are read live from fragment.items, so the fragment
 * must notify the adapter after changing that list. When attached, the adapter installs
 * FenSiSpanSizeLookup so non-user cells span the full row. User cells get square avatars sized
 * from the screen width and open UserDetailActivity when tapped.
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
import com.garriren.vvdcomic.model.record.FenSiUsersRecord;
import com.garriren.vvdcomic.ui.UserDetailActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class FenSiUsersAdapter extends RecyclerView.Adapter {

    final DetailFenSiFragment fragment;
    /**
     * Four cells share the screen width minus 100 dp; for example, a 1080 px screen where 100 dp
     * is 300 px gives (1080 - 300) / 4 = 195 px.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(100)) / 4;
    private int itemHeight;

    private FenSiUsersAdapter(DetailFenSiFragment fragment) {
        this.fragment = fragment;
        itemHeight = (int) ((itemWidth / 0.761));
    }

    // Package-visible entry point used by the fragment.
    FenSiUsersAdapter(DetailFenSiFragment fragment, byte ignored) {
        this(fragment);
    }

    /**
     * Passes four key/value string pairs; sex is an int, so it is turned into a string first.
     */
    private void openUserDetail(FenSiUsersRecord.Result user, View view) {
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
        // A null list counts as zero items, so nothing is bound before the fragment fills it.
        return fragment.items != null ? fragment.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must match a case in onCreateViewHolder and FenSiSpanSizeLookup;
        // unmatched values fall to the footer.
        return fragment.items.get(position).viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This cast needs the RecyclerView to have a GridLayoutManager set before the adapter is
        // attached, or it throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new FenSiSpanSizeLookup(this, layoutManager));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FenSiFollowHeaderViewHolder) {
            ((FenSiFollowHeaderViewHolder) holder).guanzhu_ll
                    .setOnClickListener(new FenSiFollowClickListener(this));
            // The label shows the followed or follow text, depending on whether UserSessionHelper
            // reports fragment.userId as followed.
            if (UserSessionHelper.isCaredCartoon(fragment.userId)) {
                ((FenSiFollowHeaderViewHolder) holder).guanzhu_tv
                        .setText(fragment.getString(R.string.comic_cared));
            } else {
                ((FenSiFollowHeaderViewHolder) holder).guanzhu_tv
                        .setText(fragment.getString(R.string.comic_care));
            }
        } else if (holder instanceof FenSiFooterViewHolder) {
            ((FenSiFooterViewHolder) holder).moreTv
                    .setText(fragment.getActivity().getString(R.string.load_more));
        } else if (holder instanceof FenSiUserViewHolder) {
            FenSiUserViewHolder holder1 = (FenSiUserViewHolder) holder;
            final FenSiUsersRecord.Result user = (FenSiUsersRecord.Result) fragment.items.get(position).data;
            // This cast requires the avatar's parent in guanzhu_user_item_cell to be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder1.iv_head
                    .getLayoutParams();
            // Width and height are both itemWidth, so every avatar is square.
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
            holder1.iv_head.setLayoutParams(layoutParams);
            // Sex 1 shows the male icon; any other value shows the female icon.
            holder1.iv_state.setBackgroundResource(user.sex == 1 ? R.drawable.male_icon : R.drawable.female_icon);
            // A null or empty headImg falls back to the default drawable, which also clears any
            // image left on a recycled cell.
            if (!TextUtils.isEmpty(user.headImg)) {
                ImageLoader.loadDefaultImage(fragment.getActivity(), user.headImg, holder1.iv_head);
            } else {
                holder1.iv_head.setImageResource(R.drawable.default_headimg);
            }
            holder1.tv_name.setText(UiUtils.translateIfNeeded(fragment.getActivity(), user.nickName));
            // The lambda captures this cell's user, and each rebind replaces it with the user now
            // at that position.
            holder1.iv_head.setOnClickListener(view -> openUserDetail(user, view));
        } else if (holder instanceof FenSiMoreViewHolder) {
            ((FenSiMoreViewHolder) holder).moreTv.setOnClickListener(new FenSiMoreClickListener(this));
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Type 2 and any unknown type reach the default branch and become a footer.
        switch (type) {
            case 0:
                // With a null parent, the cell root's layout attributes are not resolved against
                // viewGroup.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.fensi_follow_cell, null);
                viewHolder = new FenSiFollowHeaderViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.guanzhu_user_item_cell, null);
                viewHolder = new FenSiUserViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.fen_si_more_content, null);
                viewHolder = new FenSiMoreViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.guanzhu_more_content, null);
                viewHolder = new FenSiFooterViewHolder(view);
                break;
        }
        return viewHolder;
    }
}
