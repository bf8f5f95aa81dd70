/*
 * Feeds the fragment's localItems list to a list view as three row kinds, chosen by each
 * LocalItem's type. Type 0 is a comic row. Type 1 inflates local_rack_empty and gets a top margin
 * that depends on screen density. Type 2 inflates local_rack_footer, and its height shrinks as the
 * list grows. Comic rows decode the comic's JSON from the rack entry, fill the cover, name, update
 * and last-read text, and wire three actions: continue reading, open the info-and-catalog screen,
 * and delete.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.wedjet.swipe.SwipeMenuLayout;

final class LocalRackListAdapter extends BaseAdapter {
    final LocalRackFragment fragment;

    private LocalRackListAdapter(LocalRackFragment localrackfragment) {
        super();
        fragment = localrackfragment;
    }

    /**
     * The byte argument is ignored; this constructor only stores the fragment.
     */
    LocalRackListAdapter(LocalRackFragment localrackfragment, byte byte0) {
        this(localrackfragment);
    }
    
    /**
     * Reads straight from the fragment's list, so position must be in range for localItems as it
     * is now.
     */
    private LocalItem getLocalItem(int position) {
        return fragment.localItems.get(position);
    }
    
    /**
     * view_1 is the whole row, cast to SwipeMenuLayout so its swipe menu closes. The comic id then
     * removes both the rack entry and the read position before refreshRack runs.
     */
    private void onDeleteClick(View view_1, LastUpdateCartoonListRecord.Result result, View v) {
    	((SwipeMenuLayout) view_1).close();
        fragment.rackDao.delete(result.id);
        fragment.readPositionDao.delete(result.id);
        fragment.refreshRack();
    }
    
    /**
     * Writes the rack entry back, then starts CartoonInfoAndCatalogActivity with the parsed result
     * and the read position's chenRenCode as extras, and plays a slide transition.
     */
    private void onItemClick(RackBean rackBean, LastUpdateCartoonListRecord.Result result, ReadPositionBean cartoonReadBean, View v) {
    	   fragment.rackDao.update(rackBean);
           Intent intent = new Intent(fragment.getActivity(), CartoonInfoAndCatalogActivity.class);
           intent.putExtra("result", result);
           intent.putExtra("chenren_code", cartoonReadBean.chenRenCode);
           fragment.startActivity(intent);
           fragment.getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public View getView(final int position, View view, ViewGroup parent) {
		
        // A recycled view is reused only when it is non-null. Because getItemViewType and
        // getViewTypeCount agree, the framework hands back a view of the same kind, so each getTag
        // cast matches its branch.
        switch (getItemViewType(position)) {
            case 0:
                RackItemHolder rackitemholder_1;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_rack_item, null);
                    rackitemholder_1 = new RackItemHolder(view);
                    view.setTag(rackitemholder_1);
                } else {
                    rackitemholder_1 = (RackItemHolder) view.getTag();
                }
                LocalRackBean localrackbean1 = (LocalRackBean) getLocalItem(position).object;
                final ReadPositionBean cartoonReadBean1 = localrackbean1.cartoonReadBean;
                final RackBean rackBean = localrackbean1.rackBean;
                String s1 = rackBean.cartoonContent;
                // cartoonContent holds the comic as JSON, and it is parsed again with the shared
                // Gson on every bind.
                final LastUpdateCartoonListRecord.Result result = GsonHolder.get().fromJson(s1, LastUpdateCartoonListRecord.Result.class);
                // Only URLs containing "http" are loaded. An empty URL or any other value falls
                // back to the default cover, which also replaces a recycled row's old image.
                if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http"))
					ImageLoader.loadImageByRoute(parent.getContext(), result.imgUrl, R.drawable.default_cover, rackitemholder_1.iv_cover);
                else
                    rackitemholder_1.iv_cover.setImageResource(R.drawable.default_cover);
                if (!TextUtils.isEmpty(result.name))
                    rackitemholder_1.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), result.name));
                if (!TextUtils.isEmpty(result.articleName)) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    rackitemholder_1.tv_update.setVisibility(0);
                    rackitemholder_1.tv_update.setText((new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.updateto)))).append(" ").append(UiUtils.translateIfNeeded(fragment.getContext(),result.articleName)).toString());
                } else {
                	rackitemholder_1.tv_update.setVisibility(8);
                }
                if (!TextUtils.isEmpty(cartoonReadBean1.articleName)) {
                    rackitemholder_1.tv_read_position.setVisibility(0);
                    rackitemholder_1.tv_read_position.setText((new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.lastread)))).append(" : ").append(UiUtils.translateIfNeeded(fragment.getContext(), cartoonReadBean1.articleName)).toString());
                } else {
                    rackitemholder_1.tv_read_position.setVisibility(8);
                }
                // Listeners are set again on every bind, so a recycled row acts on the comic it
                // now shows.
                rackitemholder_1.xukan.setOnClickListener(new ContinueReadClickListener(this, rackBean, result, cartoonReadBean1));
                rackitemholder_1.fl_view.setOnClickListener(v -> onItemClick(rackBean, result, cartoonReadBean1, v));
                // view is reassigned above, so it cannot be captured by the lambda directly; this
                // effectively final copy can.
                final View itemView = view;
                rackitemholder_1.tv_delete.setOnClickListener(v -> onDeleteClick(itemView, result, v));
                return view;

            case 1:
                SpacerViewHolder spacerviewholder_1;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_rack_empty, null);
                    spacerviewholder_1 = new SpacerViewHolder(view);
                    view.setTag(spacerviewholder_1);
                } else {
                    spacerviewholder_1 = (SpacerViewHolder) view.getTag();
                }
                // This cast requires ll_holder's parent in local_rack_empty to be a FrameLayout.
                android.widget.FrameLayout.LayoutParams layoutparams2 = (android.widget.FrameLayout.LayoutParams) spacerviewholder_1.ll_holder.getLayoutParams();
                int i2;
                // Screens with a density above 2.8 get a 110dp top margin; all others get 150dp.
                if (UiUtils.getDensity() > 2.8F)
                    i2 = 110;
                else
                    i2 = 150;
                layoutparams2.topMargin = UiUtils.dpToPx(i2);
                spacerviewholder_1.ll_holder.setLayoutParams(layoutparams2);
                return view;

            case 2:
                PlaceholderViewHolder placeholderviewholder_1;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_rack_footer, parent, false);
                    placeholderviewholder_1 = new PlaceholderViewHolder(view);
                    view.setTag(placeholderviewholder_1);
                } else {
                    placeholderviewholder_1 = (PlaceholderViewHolder) view.getTag();
                }
                int i3;
                // For example, with 3 items the footer is 500dp minus 2 × 120dp, which is about
                // 260dp. With 4 items it is about 140dp, and from 5 items on it is a fixed 60dp.
                if (fragment.localItems.size() >= 5)
                    i3 = UiUtils.dpToPx(60);
                else
                    i3 = UiUtils.dpToPx(500) - UiUtils.dpToPx(120) * (-1 + fragment.localItems.size());
                android.view.ViewGroup.LayoutParams layoutparams1 = placeholderviewholder_1.ll.getLayoutParams();
                layoutparams1.height = i3;
                placeholderviewholder_1.ll.setLayoutParams(layoutparams1);
                return view;
        }
        return view;
    
	}

	@Override
	public int getItemViewType(int position) {
		// The stored type must be 0, 1 or 2 to fit the three view types declared below.
		return getLocalItem(position).type;
	}

	@Override
	public int getViewTypeCount() {
		// This must stay equal to the number of row kinds handled in getView.
		return 3;
	}
	
}
