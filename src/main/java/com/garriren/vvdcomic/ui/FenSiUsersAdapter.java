/*
 * Shows the followers list held in activity.items, mixing square user avatars with a no-data row.
 * Each FenSiUserItem's type drives getItemViewType. Type 0 entries must carry a
 * FenSiUsersRecord.Result and bind avatar, sex badge and name. Any other type inflates
 * item_no_data with a fixed message. Tapping an avatar opens UserDetailActivity with the user's
 * id, name, sex and avatar URL as extras.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.FenSiUsersRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class FenSiUsersAdapter extends BaseAdapter {
   final FenSiMoreActivity      activity;
   /**
    * Sized for four avatars across after 100dp of spacing. Example: 1080px wide at density 3,
    * where 100dp is 300px, gives (1080 - 300) / 4 = 195.
    */
   private int                  itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(
         100)) / 4;

   FenSiUsersAdapter(FenSiMoreActivity activity) {
      this.activity = activity;
   }

   private FenSiUserItem getEntry(int position) {
      return activity.items.get(position);
   }

   /**
    * Passes four key/value pairs; sex is converted to a string because every value must be a
    * String.
    */
   private void openUserDetail(FenSiUsersRecord.Result result, View view) {
      ActivityNavigator.startActivityWithEightStrings(activity,
            UserDetailActivity.class, "userId", result.userId, "name",
            result.nickName, "sex", result.sex + "", "headImg",
            result.headImg);
   }

   @Override
   public final int getCount() {
      // A null items list reports zero rows.
      return activity.items == null ? 0 : activity.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return getEntry(position);
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @Override
   public final int getItemViewType(int position) {
      // ListView requires this value to lie in 0 to getViewTypeCount() - 1, so entry types must be
      // 0 or 1.
      return getEntry(position).type;
   }

   @Override
   @SuppressLint("InflateParams")
   public final View getView(int position, View convertView,
         ViewGroup parent) {
      // ListView passes back only a convertView of the same view type, so each branch casts the
      // tag to its own holder.
      switch (getItemViewType(position)) {
         case 0 :
            FenSiUserViewHolder userHolder;
            if (null == convertView) {
               convertView = LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.fensi_content, null);
               userHolder = new FenSiUserViewHolder(convertView);
               convertView.setTag(userHolder);
            } else {
               userHolder = (FenSiUserViewHolder) convertView.getTag();
            }
            // The cast assumes every type 0 entry stores a FenSiUsersRecord.Result as its data.
            final FenSiUsersRecord.Result user = (FenSiUsersRecord.Result) activity.items
                  .get(position).data;

            // Width and height are both set to itemWidth, making the avatar square. Example: 195
            // by 195 px.
            FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) userHolder.iv_head
                  .getLayoutParams();

            itemParams.height = itemWidth;
            itemParams.width = itemWidth;

            userHolder.iv_head.setLayoutParams(itemParams);

            // Sex 1 picks the ic_fensi_nan_bg badge; any other value, including 0 or 2, picks
            // ic_fensi_n_bg.
            userHolder.iv_state.setBackgroundResource(
                  user.sex == 1 ? R.drawable.ic_fensi_nan_bg
                        : R.drawable.ic_fensi_n_bg);

            if (!TextUtils.isEmpty(user.headImg)) {
               ImageLoader.loadDefaultImage(parent.getContext(), user.headImg,
                     userHolder.iv_head);
            } else {
               userHolder.iv_head.setImageResource(R.drawable.ic_user_info);
            }

            userHolder.tv_name.setText(
                  UiUtils.translateIfNeeded(activity, user.nickName));

            // Reset on every bind so a recycled row opens the user it currently displays.
            userHolder.iv_head.setOnClickListener(
                  (View view) -> openUserDetail(user, view));

            break;
         default :
            FenSiNoDataViewHolder noDataHolder;
            if (null == convertView) {
               convertView = LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.item_no_data, null);
               noDataHolder = new FenSiNoDataViewHolder(convertView);
               convertView.setTag(noDataHolder);
            } else {
               noDataHolder = (FenSiNoDataViewHolder) convertView.getTag();
            }
            // The no-data row always shows the same resource text, whatever its data holds.
            String string = activity.getResources()
                  .getString(R.string.follow_me_person_page_text);
            noDataHolder.tv_no_data.setText(string);
            break;
      }

      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      // Two types, matching the two branches of getView.
      return 2;
   }
}
