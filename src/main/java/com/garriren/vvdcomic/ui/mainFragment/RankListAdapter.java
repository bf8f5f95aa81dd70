/*
 * Binds RankListFragment's items to a vertical list, one CartoonItemHolder row per item. Each
 * item's data is a LastUpdateCartoonListRecord.Result. Its name, articleName, author, longDesc and
 * status text are passed through UiUtils.translateIfNeeded with the fragment's context before they
 * are shown. Tapping a row opens that cartoon's detail screen through ActivityNavigator.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UiUtils;

public final class RankListAdapter extends RecyclerView.Adapter {
    /**
     * Owner of items; the adapter reads that list on every count, type and bind call.
     */
    final RankListFragment fragment;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MainItem item = fragment.items.get(position);
            // The cast assumes every row came from the type 1 branch of onCreateViewHolder, which
            // matches the type 1 MainItems that RankListFragment adds.
            CartoonItemHolder viewHolder2 = (CartoonItemHolder) holder;
            LastUpdateCartoonListRecord.Result result = (LastUpdateCartoonListRecord.Result) item.data;
            // Missing fields are cleared, so a recycled row keeps none of the earlier row's text.
            if (!TextUtils.isEmpty(result.name)) {
                viewHolder2.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(),result.name));
            } else {
                viewHolder2.tv_name.setText("");
            }
            if (!TextUtils.isEmpty(result.articleName)) {
                String articleName = result.articleName;
                if(articleName.startsWith(fragment.getActivity().getResources().getString(R.string.text_navi_num))){
                    // Only the leading text_navi_num prefix is removed.
                    articleName=articleName.substring(fragment.getActivity().getResources().getString(R.string.text_navi_num).length());
                }
                // update_to goes before the translated articleName, after any prefix has been
                // removed.
                viewHolder2.tv_num.setText(fragment.getActivity().getResources().getString(R.string.update_to) + UiUtils.translateIfNeeded(fragment.getContext(), articleName));
            } else {
                viewHolder2.tv_num.setText("");
            }
            // Only URLs containing "http" are loaded; otherwise detail_default replaces whatever
            // cover the recycled row showed.
            if (!TextUtils.isEmpty(result.imgUrl)&&result.imgUrl.contains("http")) {
                ImageLoader.loadImageByRoute(
                        fragment.getActivity(), result.imgUrl, R.drawable.detail_default, viewHolder2.iv_cover);
            } else {
                viewHolder2.iv_cover.setImageResource(R.drawable.detail_default);
            }

            if (!TextUtils.isEmpty(result.author)) {
                // The author shows as the cartoon_info_author label, then " : ", then the
                // translated name.
                viewHolder2.tv_author_name.setText(fragment.getActivity().getResources().getString(R.string.cartoon_info_author)+" : " +UiUtils.translateIfNeeded(fragment.getContext(), result.author));
            } else {
                viewHolder2.tv_author_name.setText("");
            }

            if (!TextUtils.isEmpty(result.longDesc)) {
                // The translated long description is trimmed before it is shown.
                viewHolder2.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(fragment.getContext(), result.longDesc)));
            } else {
                viewHolder2.tv_desc.setText("");
            }

            if (!TextUtils.isEmpty(result.lzStatus)) {
                // An lzStatus of "2" shows pic_status_end, and any other non-empty value shows
                // pic_status_ing. Each is translated and placed after the cartooninfo_status label
                // and " : ".
                viewHolder2.tv_state.setText(fragment.getActivity().getResources().getString(R.string.cartooninfo_status)+" : "+("2".equals(result.lzStatus) ? UiUtils.translateIfNeeded(fragment.getContext(), fragment.getActivity().getResources().getString(R.string.pic_status_end)) : UiUtils.translateIfNeeded(fragment.getContext(), fragment.getActivity().getResources().getString(R.string.pic_status_ing))));
            } else {
                viewHolder2.tv_state.setText("");
            }
            viewHolder2.ll_root.setOnClickListener((view)->openCartoonDetail(result,view));
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 is built. Inflating with the parent and attachToRoot false keeps the root
        // layout params from layout_rank_list_item. Other codes return null.
        switch (viewType) {
            case 1:
                return  new CartoonItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rank_list_item, parent, false));
            default:
                return null;
        }
    }


    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return fragment.items == null ? 0 : fragment.items.size();
    }


    @Override
    public int getItemViewType(int position) {
        return fragment.items.get(position).type;
    }

    public RankListAdapter(RankListFragment fragment) {
        this.fragment = fragment;
        // Same cell-size formula as MainFragmentAdapter: a third of the screen width minus 44dp,
        // with height equal to width / 0.761.
        int totalPadding = UiUtils.dpToPx(44);
        int totalWidth = ScreenUtil.getScreenWidth();
        itemWidth = (totalWidth - totalPadding) / 3;
        itemHeight = (int) (itemWidth / 0.761);
    }
    private int itemWidth;
    private int itemHeight;

    private void openCartoonDetail(LastUpdateCartoonListRecord.Result result, View view) {
        ActivityNavigator.startCartoonInfoActivity(fragment.getActivity(),result);
    }
}
