package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid adapter for the collection shelf; type 0 is a collected title, type 1 is the add tile.
 */
final class CollectAdapter extends BaseAdapter {
    private int itemWidth;
    private int itemHeight;
    final CollectInfoFragmentNew fragment;

    CollectAdapter(CollectInfoFragmentNew fragment) {
        this.fragment = fragment;
        // Three columns share the screen width minus 80dp of spacing; for example 1080px wide at
        // 3x density gives (1080 - 240) / 3 = 280px per item.
        this.itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
        // Covers are 1.4 times as tall as wide, so a 280px item gets a 392px cover.
        this.itemHeight = (int) (((double) this.itemWidth) * 1.4d);
    }

    private CollectListItem getEntry(int position) {
        return this.fragment.items.get(position);
    }

    public int getCount() {
        return this.fragment.items.size();
    }

    public Object getItem(int position) {
        return getEntry(position);
    }

    public long getItemId(int position) {
        // Every item returns id 0, so stable ids are not available.
        return 0;
    }

    public int getViewTypeCount() {
        // This must stay above every viewType stored in items; only 0 and 1 are drawn, any other
        // type returns convertView as is.
        return 3;
    }

    public int getItemViewType(int position) {
        return getEntry(position).viewType;
    }

    @SuppressLint({"SetTextI18n"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                CollectGridHolder h;
                // Both types share one layout, so a recycled view of either type can be reused
                // after resetting visibility below.
                if (convertView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_cartoon_item, null);
                    h = new CollectGridHolder(view);
                    view.setTag(h);
                } else {
                    h = (CollectGridHolder) convertView.getTag();
                }
                int kind = getItemViewType(position);
                // The cast assumes ll_root and iv_cover sit in a FrameLayout and iv_cover_add in a
                // LinearLayout in that layout file.
                FrameLayout.LayoutParams paramll = (FrameLayout.LayoutParams) h.ll_root.getLayoutParams();
                paramll.width = this.itemWidth;
                h.ll_root.setLayoutParams(paramll);
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) h.iv_cover.getLayoutParams();
                param.height = this.itemHeight;
                h.iv_cover.setLayoutParams(param);
                LinearLayout.LayoutParams paramadd = (LinearLayout.LayoutParams) h.iv_cover_add.getLayoutParams();
                paramadd.height = this.itemHeight;
                h.iv_cover_add.setLayoutParams(paramadd);

                if (kind == 0) {
                    final CollectListRecord.Result result = (CollectListRecord.Result) this.fragment.items.get(position).data;
                    // A null payload leaves the recycled view as it was, with its earlier contents
                    // and listeners still in place.
                    if (null != result) {
                        Log.e("main", "result.cartoonId==" + result.cartoonId);

                        // Visibility is reset on every bind because the recycled view may last
                        // have shown the add tile.
                        h.iv_cover_add.setVisibility(8);
                        h.iv_cover.setVisibility(0);
                        h.tv_update.setVisibility(0);
                        // An empty cover name shows a placeholder instead of building an image
                        // URL.
                        if (TextUtils.isEmpty(result.cover)) {
                            h.iv_cover.setImageResource(R.drawable.default_cover);
                        } else {
                            if (result.position == 1) {
                                ImageLoader.loadRouteImage(fragment.getActivity(), "http://data.cdn-images.example/" + result.cover.toString(), h.iv_cover, result.position);
                            } else {
                                ImageLoader.loadRouteImage(fragment.getActivity(), "http://data.cdn-images.example/" + result.cover.toString(), h.iv_cover, result.position);
                            }
                        }
                        if (TextUtils.isEmpty(result.name)) {
                            h.tv_name.setVisibility(8);
                        } else {
                            Log.e("main", "result.name");
                            h.tv_name.setVisibility(0);
                            h.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), result.name));
                        }
                        // A chapter name saved under "shujia_name" plus the id takes precedence
                        // over the record's articleName; with neither the update line is blank.
                        if (!TextUtils.isEmpty(result.articleName)) {
                            if (TextUtils.isEmpty(SharedPrefs.getString2("shujia_name" + result.cartoonId))) {
                                h.tv_update.setText(new StringBuilder().append(this.fragment.getResources().getString(R.string.updateto)).append(" ").append(UiUtils.translateIfNeeded(this.fragment.getContext(), result.articleName)).toString());
                            } else {
                                h.tv_update.setText(new StringBuilder().append(this.fragment.getResources().getString(R.string.updateto)).append(" ").append(UiUtils.translateIfNeeded(this.fragment.getContext(), SharedPrefs.getString2("shujia_name" + result.cartoonId))).toString());
                            }
                        } else if (TextUtils.isEmpty(SharedPrefs.getString2("shujia_name" + result.cartoonId))) {
                            h.tv_update.setText("");
                        } else {
                            h.tv_update.setText(new StringBuilder().append(this.fragment.getResources().getString(R.string.updateto)).append(" ").append(UiUtils.translateIfNeeded(this.fragment.getContext(), SharedPrefs.getString2("shujia_name" + result.cartoonId))).toString());
                        }
                        h.iv_state.setVisibility(this.fragment.inEditMode ? 0 : 8);
                        // Per-item check marks follow the select-all state only, so single
                        // selections are lost after the next full refresh.
                        if (this.fragment.tv_quanxuan.isSelected()) {
                            h.iv_state.setSelected(true);
                        } else {
                            h.iv_state.setSelected(false);
                        }
                        // The unread badge appears only for titles found in shelfDb.
                        if (this.fragment.shelfDb.find(result.cartoonId) != null) {
                            Log.e("main", "result.totals=" + result.totals + ",,SPUtil.getInt(\"shujia\"+result.cartoonId)=" + SharedPrefs.getInt2("shujia" + result.cartoonId));
                            // No badge when totals is zero or less, or the saved count is not
                            // larger.
                            if (result.totals <= 0 || result.totals >= SharedPrefs.getInt2("shujia" + result.cartoonId)) {
                                h.tv_count.setVisibility(8);
                            } else {
                                h.tv_count.setVisibility(0);
                                // The badge shows the saved count minus totals, capped as "10+"
                                // above 10; saved 25 and totals 12 gives "10+", saved 15 gives
                                // "3".
                                h.tv_count.setText((SharedPrefs.getInt2("shujia" + result.cartoonId) - result.totals) > 10 ? "10+" : (SharedPrefs.getInt2("shujia" + result.cartoonId) - result.totals) + "");
                            }
                        } else {
                            h.tv_count.setVisibility(8);
                        }

                        // Any earlier animation is cleared first so recycled views stop animating
                        // once edit mode ends.
                        h.fl_root.clearAnimation();
                        if (this.fragment.inEditMode) {
                            Animation anim = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.jiggle);
                            h.fl_root.setAnimation(anim);
                        }
                        h.ll_root.setOnClickListener(new GridItemClickListener(this, h, position, result));
                        // Returning true consumes the long press so no click follows it.
                        h.ll_root.setOnLongClickListener(v -> enterSelectMode(v));
                    }
                } else {
                    h.iv_cover_add.setVisibility(0);
                    h.iv_cover.setVisibility(8);
                    h.iv_state.setVisibility(8);
                    h.tv_count.setVisibility(8);
                    h.iv_cover_add.setImageResource(R.drawable.add);
                    h.tv_name.setVisibility(8);
                    h.tv_update.setVisibility(8);
                    h.ll_root.setOnClickListener(new AddClickListener(this));
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Resets the count and shows the selection bar, then toggles edit mode and redraws all items.
     */
    private boolean enterSelectMode(View v) {
        fragment.selectedCount = 0;
        fragment.xuanxiang_ll.setVisibility(View.VISIBLE);
        fragment.tv_xuanxiang.setText(UiUtils.translateIfNeeded(fragment.getActivity(), "已选择" + fragment.selectedCount + "项"));
        fragment.tv_quanxuan.setVisibility(View.VISIBLE);
        fragment.tv_history.setVisibility(View.GONE);
        EventBus.getDefault().post(new PageWindow(PageWindow.modeNone));
        // This is a toggle, so a second long press leaves edit mode while the selection bar stays
        // visible.
        fragment.inEditMode = !fragment.inEditMode;
        notifyDataSetChanged();
        return true;
    }
}
