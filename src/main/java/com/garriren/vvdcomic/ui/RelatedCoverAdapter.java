/*
 * Fills a horizontal strip of cover cards from the detail activity's recommendList.
 * CartoonInfoAdapter stores it as the activity's recommendAdapter. Each card shows the entry's
 * image or a default cover, plus its translated name. A tap on the image opens the detail screen
 * for that entry through ActivityNavigator.
 */
package com.garriren.vvdcomic.ui;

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
import com.garriren.vvdcomic.util.UiUtils;

/**
 * 推荐封面适配器
 */
final class RelatedCoverAdapter extends RecyclerView.Adapter{
    /**
     * 详情页
     */
    final CartoonInfoActivity activity;

    /**
     * 构造方法
     * @param activity 详情页
     */
    private RelatedCoverAdapter(final CartoonInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 构造方法，供外部调用
     * @param activity 详情页
     * @param ignored 未使用
     */
    RelatedCoverAdapter(final CartoonInfoActivity activity, final byte ignored) {
        this(activity);
    }

    /**
     * 打开文章详情
     * @param result 结果
     * @param v v
     */
    private void openArticle(final LastUpdateCartoonListRecord.Result result, final View v) {
        ActivityNavigator.startCartoonInfoActivity(activity, result);
    }

    /**
     * 获得条目数
     * @return 条目数
     */
    @Override
    public final int getItemCount() {
        // A null recommendList counts as empty. The count follows the activity's current list, so
        // swapping the list only needs a notify on this adapter.
        return this.activity.recommendList == null ? 0 : this.activity.recommendList.size();
    }

    /**
     * 绑定ViewHolder
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
        final LastUpdateCartoonListRecord.Result result = this.activity.recommendList
                .get(position);
        // Loading happens only for a non-empty URL containing "http", with the default cover as
        // placeholder. For null, empty or other strings the default cover is set outright, which
        // also clears a recycled holder's old image.
        if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(this.activity, result.imgUrl, R.drawable.default_cover, coverViewHolder.iv_car);
        } else {
            coverViewHolder.iv_car.setImageResource(R.drawable.default_cover);
        }
        // The entry is captured when bound, so the click opens that entry even if recommendList is
        // later replaced.
        coverViewHolder.iv_car.setOnClickListener(v -> openArticle(result, v));
        coverViewHolder.tv_name.setText(UiUtils.translateIfNeeded(this.activity,
                result.articleName));
    }

    /**
     * 创建ViewHolder
     * @param parent parent
     * @param viewType Type
     * @return ViewHolder
     */
    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        return new CoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cartoon_cover, null));
    }
}
