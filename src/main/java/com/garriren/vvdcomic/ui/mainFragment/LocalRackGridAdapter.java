package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Three-column grid adapter for the rack; a cell whose JSON parses to null becomes the add cell.
 */
final class LocalRackGridAdapter extends BaseAdapter {
    final LocalRackFragmentnew fragment;
    private int itemHeight;
    private int itemWidth;

    private LocalRackGridAdapter(LocalRackFragmentnew localrackfragmentnew) {
        super();
        // The screen width minus 80dp of padding is split into three columns; on a 1080px screen
        // at 3x density that gives (1080-240)/3 = 280px.
        itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
        fragment = localrackfragmentnew;
        // Covers keep a 1.4 aspect ratio: a width of 280px gives a height of 392px.
        itemHeight = (int) ((double) itemWidth * 1.3999999999999999D);
    }

    /**
     * The byte argument is ignored and only gives access to the private constructor.
     */
    LocalRackGridAdapter(LocalRackFragmentnew localrackfragmentnew, byte byte0) {
        this(localrackfragmentnew);
    }

    private LocalItem getLocalItem(int position) {
        return fragment.localItems.get(position);
    }
    
    /**
     * A long press resets the selection, shows the select-all control, and toggles edit mode;
     * returning true consumes the event.
     */
    private boolean onItemLongClick(View view_1) {
        fragment.selectedCount = 0;
        LocalRackActions localrackactions = fragment.rackHelper;
        int i  = fragment.selectedCount;
        fragment.tv_quanxuan.setVisibility(0);
        EventBus.getDefault().post(new PageSpan(PageSpan.modeNone));
        fragment.editMode = !fragment.editMode;
        notifyDataSetChanged();
        return true;
    }

	@Override
	public int getCount() {
		return fragment.localItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getLocalItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return getLocalItem(position).type;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public View getView(int position, View view, ViewGroup parent) {
		// Only type 0 is built; any other type returns the incoming view, which may be null.
		switch (getItemViewType(position)) {
		case 0:
            final GridItemHolder holder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_cartoon_item, null);
                holder = new GridItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (GridItemHolder) view.getTag();
            }
            // Size is set on every bind, because recycled views may carry other dimensions.
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams) holder.ll_root.getLayoutParams();
            layoutparams.width = itemWidth;
            holder.ll_root.setLayoutParams(layoutparams);
            android.widget.FrameLayout.LayoutParams layoutparams_1 = (android.widget.FrameLayout.LayoutParams) holder.iv_cover.getLayoutParams();
            layoutparams_1.height = itemHeight;
            holder.iv_cover.setLayoutParams(layoutparams_1);

            android.widget.LinearLayout.LayoutParams params_1 = (android.widget.LinearLayout.LayoutParams) holder.iv_cover_add.getLayoutParams();
            params_1.height = itemHeight;
            holder.iv_cover_add.setLayoutParams(params_1);
            
            LocalRackBean localrackbean = (LocalRackBean) getLocalItem(position).object;
            final ReadPositionBean readPosition = localrackbean.cartoonReadBean;
            final RackBean rackBean = localrackbean.rackBean;
            String s = rackBean.cartoonContent;
            final LastUpdateCartoonListRecord.Result result = GsonHolder.get().fromJson(s, LastUpdateCartoonListRecord.Result.class);
            // A null parse result marks the trailing add cell instead of a comic.
            if (result != null) {
                holder.iv_cover_add.setVisibility(View.GONE);
                holder.iv_cover.setVisibility(View.VISIBLE);
                holder.tv_update.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http")){
                	// Without a read position, 0 is passed as the cover code.
                	if (readPosition == null) {
                		ImageLoader.loadRouteImage(parent.getContext(), result.imgUrl, holder.iv_cover, 0);
                	}else {
                		ImageLoader.loadRouteImage(parent.getContext(), result.imgUrl, holder.iv_cover, readPosition.chenRenCode);
                	}
                }
                else{
                    holder.iv_cover.setImageResource(R.drawable.default_cover);
                    }
                if (!TextUtils.isEmpty(result.name)) {
                    holder.tv_name.setVisibility(View.VISIBLE);
                    holder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), result.name));
                } else {
                    holder.tv_name.setVisibility(View.GONE);
                }
                
                String s3_1 = "";
                if (!TextUtils.isEmpty(result.articleName))
                	s3_1 = (new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.updateto)))).append(" ").append(UiUtils.translateIfNeeded(fragment.getContext(), result.articleName)).toString();
                holder.tv_update.setText(s3_1);
                
                // badge with the number of chapters not yet read
                if (null != readPosition && Integer.parseInt(readPosition.totalCounts) < SharedPrefs.getInt2("local" + result.id)) {
                	holder.tv_count.setVisibility(View.VISIBLE);
                	String countText = "";
                	if (SharedPrefs.getInt2("local" + result.id) - Integer.parseInt(readPosition.totalCounts) > 10) {
                		countText = "10+";
                	}else {
                		countText = "" + (SharedPrefs.getInt2("local" + result.id) - Integer.parseInt(readPosition.totalCounts));
                	}
                	holder.tv_count.setText(countText);
                }else {
                	holder.tv_count.setVisibility(View.GONE);
                }
                
                
                int visPara = View.GONE;

                if (fragment.editMode)
                    visPara = View.VISIBLE;
                holder.iv_state.setVisibility(visPara);

                // A cell's checked state follows only select-all, so individual picks are lost
                // when the grid redraws.
                boolean state = false;
                if (fragment.tv_quanxuan.isSelected())
                    state = true;
                holder.iv_state.setSelected(state);
                
                // The old animation is cleared first so recycled cells do not keep shaking outside
                // edit mode.
                holder.fl_root.clearAnimation();
                Animation shake = null;
                if (fragment.editMode) {
                	shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.jiggle);
                	holder.fl_root.setAnimation(shake);
                }
                
                
                
                // A new listener is set on every bind so it captures this position and these
                // beans.
                holder.ll_root.setOnClickListener(new GridItemClickListener2(this, holder, position, readPosition, rackBean,result));
                holder.ll_root.setOnLongClickListener(
                		(v) -> {
                			return onItemLongClick(v);
                		});
                } else {
            	holder.fl_root.clearAnimation();
            	holder.iv_cover_add.setVisibility(View.VISIBLE);
            	holder.iv_cover.setVisibility(View.GONE);
            	holder.iv_state.setVisibility(View.GONE);
            	holder.tv_count.setVisibility(View.GONE);
            	// The add cell's image depends on whether cacheItems is empty.
            	if (fragment.cacheItems.size() == 0) {
					holder.iv_cover_add.setImageResource(R.drawable.icon_bookshelf_empty);
				}else {
					holder.iv_cover_add.setImageResource(R.drawable.icon_bookshelf_empty_other);
				}
            	holder.tv_name.setVisibility(View.GONE);
            	holder.tv_update.setVisibility(View.GONE);
            	holder.ll_root.setOnClickListener(new AddItemClickListener(this));
                }
            break;	
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

}
