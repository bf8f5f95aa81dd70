/*
 * Shows the fragment's thirdList as cover cells; each bind sets a cover image and a name, and a
 * cover tap opens that cartoon's info screen. Count and bind read thirdList directly from
 * TuijianListFragment each time, so the fragment has to notify this adapter after changing or
 * replacing the list.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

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

final class UpdateListAdapter extends RecyclerView.Adapter {

    final TuijianListFragment fragment;

    private UpdateListAdapter(TuijianListFragment viewPagerSubjectFragment) {
        this.fragment = viewPagerSubjectFragment;
    }

    // Lets the fragment reach the private constructor
    UpdateListAdapter(TuijianListFragment viewPagerSubjectFragment, byte unused) {
        this(viewPagerSubjectFragment);
    }

    @Override
    public final int getItemCount() {

        // A null list counts as empty until the fragment fills it.
        if (fragment.thirdList == null) {
            return 0;
        }
        return fragment.thirdList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CartoonItemViewHolder holder2 = (CartoonItemViewHolder) holder;
        final LastUpdateCartoonListRecord.Result carModel = fragment.thirdList.get(position);
        // Only URLs containing "http" are loaded. Null, empty or other values get the default
        // cover, which also clears an image left by a recycled cell.
        if (!TextUtils.isEmpty(carModel.imgUrl) && carModel.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(fragment.getActivity(), carModel.imgUrl, R.drawable.default_cover,
                    holder2.iv_car);
        } else {
            holder2.iv_car.setImageResource(R.drawable.default_cover);
        }
        // Capturing the final carModel makes the tap open the item bound here, even if the list
        // changes before the tap.
        holder2.iv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCoverClick(carModel, v);
            }
        });

        // The name passes through UiUtils.translateIfNeeded with the fragment's context before
        // display.
        holder2.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), carModel.articleName));

    }

    private void onCoverClick(LastUpdateCartoonListRecord.Result object, View view) {
        ActivityNavigator.startCartoonInfoActivity(fragment.getActivity(), object);
    }

    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every viewType gets the same cover layout, inflated without a parent.
        return new CartoonItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cartoon_cover, null));
    }

}
