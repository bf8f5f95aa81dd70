/*
 * Feeds a ListView from the activity's items list, drawing type 0 entries as followed-user rows
 * and any other type as a single no-data message row. Each user row's avatar, name and follow
 * button come from a GuanZhuUsersRecord.Result. Tapping the row opens UserDetailActivity with that
 * user's fields. Tapping the button hands the user id and position back to
 * CaresActivity.toggleCare.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GuanZhuUsersRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class CareAdapter extends BaseAdapter {
    private final CaresActivity activity;

    CareAdapter(final CaresActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before any data arrives.
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles rows by view type, so every item's type must be 0 or 1 to stay within
        // this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return activity.items.get(position).type;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            CareViewHolder holder;
            // ListView only passes back a view of the same type, so a recycled view's tag holds a
            // CareViewHolder here.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.care_list_item, null);
                holder = new CareViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CareViewHolder) convertView.getTag();
            }
            // Type 0 items carry a GuanZhuUsersRecord.Result as data; the cast fails for any other
            // data.
            GuanZhuUsersRecord.Result record = (GuanZhuUsersRecord.Result) activity.items.get(position).data;
            // An empty avatar path falls back to the default head image, which also replaces any
            // image left on a recycled row.
            if (!TextUtils.isEmpty(record.headImg)) {
                ImageLoader.loadImageByRoute(parent.getContext(), record.headImg, R.drawable.default_head, holder.iv_head);
            } else {
                holder.iv_head.setImageResource(R.drawable.default_head);
            }
            holder.tv_name.setText(record.nickName);
            // Selected is set only for sex 2 and cleared otherwise, so a recycled row does not
            // keep the old state.
            holder.tv_name.setSelected(2 == record.sex);

            holder.rl_root.setOnClickListener(view -> openUserDetail(record, view));

            // The label follows the current follow state from UserSessionHelper, keyed by the
            // record's userId.
            holder.tv_care.setText(UserSessionHelper.isCaredCartoon(record.userId) ? activity.getResources().getString(R.string.cancel_dislike) : activity.getResources().getString(R.string.dislike));
            holder.tv_care.setOnClickListener(view -> onCancelCare(record, position, view));
        } else {
            NoDataViewHolder noDataHolder;
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_no_data_view, null);
                noDataHolder = new NoDataViewHolder(convertView);
                convertView.setTag(noDataHolder);
            } else {
                noDataHolder = (NoDataViewHolder) convertView.getTag();
            }
            noDataHolder.tv_no_data.setText(activity.getResources().getString(R.string.no_about_like));
        }
        return convertView;
    }

    private void openUserDetail(final GuanZhuUsersRecord.Result result, final View view) {
        CaresActivity activity = this.activity;
        String userIdKey = "userId";
        String userId = result.userId;
        String nameKey = "name";
        String nickName = result.nickName;
        String sexKey = "sex";
        int sex = result.sex;
        String headImgKey = "headImg";
        // Passes four key/value pairs; sex is sent as its decimal string.
        ActivityNavigator.startActivityWithEightStrings(activity, UserDetailActivity.class, userIdKey, userId, nameKey, nickName, sexKey, String.valueOf(sex), headImgKey, result.headImg);
    }

    private void onCancelCare(final GuanZhuUsersRecord.Result result, int position, final View view) {
        activity.toggleCare(result.userId, position);
    }

}
