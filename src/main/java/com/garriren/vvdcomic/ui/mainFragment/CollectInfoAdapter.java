package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：订阅的适配器
 */
final class CollectInfoAdapter extends BaseAdapter {

    final CollectInfoFragment fragment; // 容器Fragment
    // Item 宽高
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    private int itemHeight;

    /**
     * 描述：一些初始化参数
     *
     * @param fragment 维持的Fragment引用
     */
    CollectInfoAdapter(CollectInfoFragment fragment) {
        super();
        this.fragment = fragment;
        // Cover height is 1.4 times the width, so 280px becomes 392px.
        itemHeight = (int) (itemWidth * 1.4);
    }

    /**
     * 长按切换编辑模式
     */
    boolean toggleEditMode(View view) {
        // A long press resets the checked count and flips edit mode for every row.
        fragment.checkedCount = 0;
        SelectionMode mode = fragment.watcher;
        int count = fragment.checkedCount;
        // UI正常化
        fragment.tv_quanxuan.setVisibility(View.VISIBLE);
        // Posts a PageWindow event with modeNone each time edit mode toggles.
        EventBus.getDefault().post(new PageWindow(PageWindow.modeNone));
        // 切换编辑模式
        fragment.editMode = !fragment.editMode;
        notifyDataSetChanged();
        return true;
    }

    /**
     * Item的数量
     */
    @Override
    public final int getCount() {
        return fragment.displayItems.size();
    }

    /**
     * 获取这个位置（第i个）的详细数据
     */
    @Override
    public final Object getItem(int i) {
        return getWrapper(i);
    }

    /**
     * 获取具体的CollectItemWrapper
     */
    private CollectItemWrapper getWrapper(int i) {
        return fragment.displayItems.get(i);
    }

    /**
     * 获取这个位置的Identifier
     */
    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    /**
     * 获取这个位置的ItemViewType
     */
    @Override
    public final int getItemViewType(int i) {
        // Must stay below getViewTypeCount() of 3, or view recycling breaks.
        return getWrapper(i).type;
    }

    /**
     * ItemViewType的数量
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * 获取View
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int position, View view, ViewGroup viewgroup) {
        // Types other than 0 return the recycled view unchanged, or null when there is none.
        if (getItemViewType(position) == 0) {
            SubscribeItemHolder holder;
            if (view == null) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.local_cartoon_item, null);
                holder = new SubscribeItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (SubscribeItemHolder) view.getTag();
            }

            FrameLayout.LayoutParams frameLayout =
                    (FrameLayout.LayoutParams) holder.ll_root.getLayoutParams();
            frameLayout.width = itemWidth;
            holder.ll_root.setLayoutParams(frameLayout);

            // 设置封面布局宽高
            frameLayout = (FrameLayout.LayoutParams) holder.iv_cover.getLayoutParams();
            frameLayout.height = itemHeight;
            holder.iv_cover.setLayoutParams(frameLayout);

            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) holder.iv_cover_add.getLayoutParams();
            linearLayout.height = itemHeight;
            holder.iv_cover_add.setLayoutParams(linearLayout);

            // 获取当前Item
            CollectItemWrapper wrapper = fragment.displayItems.get(position);
            CollectListRecord.Result result = (CollectListRecord.Result) wrapper.data;

            // A null data entry shows the add cell instead of a cartoon.
            if (result != null) {
                // 改变属性
                Log.e("main", "result.cartoonId==" + result.cartoonId);
                holder.iv_cover_add.setVisibility(View.GONE);
                holder.iv_cover.setVisibility(View.VISIBLE);
                holder.tv_update.setVisibility(View.VISIBLE);

                // 设置cover
                if (!TextUtils.isEmpty(result.cover)) {
                    // Both branches make the same call, so position only reaches the loader as its
                    // last argument.
                    if (result.position == 1) {
                        ImageLoader.loadRouteImage(fragment.getActivity(), "http://data.comic-images.example/" + result.cover, holder.iv_cover, result.position);
                    } else {
                        ImageLoader.loadRouteImage(fragment.getActivity(), "http://data.comic-images.example/" + result.cover, holder.iv_cover, result.position);
                    }
                } else {
                    holder.iv_cover.setImageResource(R.drawable.default_cover);
                }

                // 设置名字
                if (!TextUtils.isEmpty(result.name)) {
                    Log.e("main", "result.name");
                    holder.tv_name.setVisibility(View.VISIBLE);
                    holder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), result.name));
                } else {
                    holder.tv_name.setVisibility(View.GONE);
                }
                // 设置详细（名字）
                if (!TextUtils.isEmpty(result.articleName)) {
                    holder.tv_update.setText(fragment.getResources().getString(R.string.updateto) + " " + UiUtils.translateIfNeeded(fragment.getContext(), result.articleName));
                } else {
                    // With no chapter name from the server, it falls back to the name stored under
                    // "shujia_name" plus the id.
                    if (TextUtils.isEmpty(SharedPrefs.getString2("shujia_name" + result.cartoonId))) {
                        holder.tv_update.setText("");
                    } else {
                        holder.tv_update.setText(fragment.getResources().getString(R.string.updateto) + " " + UiUtils.translateIfNeeded(fragment.getContext(), SharedPrefs.getString2("shujia_name" + result.cartoonId)));
                    }
                }
                // 设置选中图标
                holder.iv_state.setVisibility(
                        (fragment.editMode) ? View.VISIBLE : View.GONE);
                // 设置蒙板
                if (fragment.tv_quanxuan.isSelected()) {
                    holder.iv_state.setSelected(true);
                } else {
                    holder.iv_state.setSelected(false);
                }
                // The unread badge is shown only for cartoons that have a stored read position.
                ReadPositionBean readBean = fragment.bookshelfDao
                        .find(result.cartoonId);

                // 设置订阅更新
                if (readBean != null) {
                    Log.e("main", "result.totals=" + result.totals + ",,SPUtil.getInt(\"shujia\"+result.cartoonId)=" + SharedPrefs.getInt2("shujia" + result.cartoonId));
                    // The badge shows stored count minus totals, capped as "10+"; a stored 25 with
                    // totals 12 shows "10+", and a stored 15 with totals 12 shows "3".
                    if (result.totals > 0 && result.totals < SharedPrefs.getInt2("shujia" + result.cartoonId)) {
                        holder.tv_count.setVisibility(View.VISIBLE);
                        holder.tv_count.setText(
                                (SharedPrefs.getInt2("shujia" + result.cartoonId) - result.totals) > 10 ? "10+" : (SharedPrefs.getInt2("shujia" + result.cartoonId) - result.totals) + "");
                    } else {
                        holder.tv_count.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_count.setVisibility(View.GONE);
                }
                // Clears animation left on a recycled row before edit mode may start it again.
                holder.fl_root.clearAnimation();
                // 如果是编辑模式则设置Animation
                if (fragment.editMode) {
                    holder.fl_root.setAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.jiggle));
                }

                // 设置bookshelf的点击事件
                holder.ll_root.setOnClickListener(new CollectItemClickListener2(this, holder, position, result, readBean));
                // 设置长按编辑模式
                holder.ll_root.setOnLongClickListener(
                        view1 -> toggleEditMode(view1));
            } else {
                // 改变属性
                holder.iv_cover_add.setVisibility(View.VISIBLE);
                holder.iv_cover.setVisibility(View.GONE);
                holder.iv_state.setVisibility(View.GONE);
                holder.tv_count.setVisibility(View.GONE);

                // 设置空白封面图片
                holder.iv_cover_add.setImageResource(
                        (fragment.allItems.size() == 0) ? R.drawable.icon_bookshelf_empty : R.drawable.icon_bookshelf_empty_other);
                holder.tv_name.setVisibility(View.GONE);
                holder.tv_update.setVisibility(View.GONE);

                // 添加+号点击事件
                holder.ll_root.setOnClickListener(new CollectEmptyClickListener(this));
            }
        }
        return view;
    }
}
