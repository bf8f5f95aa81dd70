/*
 * Binds activity.comments to item_comment rows showing an avatar, nickname, time and comment text.
 * Tapping either the avatar or the nickname calls CommentListActivity.startUserDetail with that row's
 * record. Holders are cached in the view tag. Click listeners are set again on every bind, so a
 * recycled row always opens the user it currently shows.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.util.ImageLoader;

final class CommentListAdapter extends BaseAdapter {
   final CommentListActivity         activity;

   private CommentListAdapter(CommentListActivity activity) {
      this.activity = activity;
   }

   /**
    * The byte argument is ignored; this constructor only calls the private one.
    */
   CommentListAdapter(CommentListActivity activity, byte unused) {
      this(activity);
   }

   private CommentListRecord.Result getRecord(int position) {
      return activity.comments.get(position);
   }

   /**
    * The avatar and the name both route to the same startUserDetail call; the clicked view is not used.
    */
   private void onHeadClick(CommentListRecord.Result result, View view) {
      CommentListActivity.startUserDetail(activity, result);
   }

   private void onNameClick(CommentListRecord.Result result, View view) {
      CommentListActivity.startUserDetail(activity, result);
   }

   @Override
   public final int getCount() {
      // The size is read directly, so comments must be non-null before the list asks for a count.
      return activity.comments.size();
   }

   @Override
   public final Object getItem(int position) {
      return getRecord(position);
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      CommentViewHolder holder;
      if (null == convertView) {
         convertView = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.item_comment, null);

         holder = new CommentViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (CommentViewHolder) convertView.getTag();
      }
      final CommentListRecord.Result result = getRecord(position);
      // An empty headImg shows the default user icon; otherwise the URL is loaded with that icon
      // as placeholder, without the "http" check the other adapters use.
      if (TextUtils.isEmpty(result.headImg)) {
         holder.iv_head.setImageResource(R.drawable.ic_user_info);
      } else {
         ImageLoader.loadImageByRoute(parent.getContext(), result.headImg,
               R.drawable.ic_user_info, holder.iv_head);
      }

      // Concatenating with "" turns a null value into the literal text "null" instead of throwing.
      holder.tv_name.setText(result.nickName + "");
      // The name view is selected only when sex equals 2, so its look comes from the layout's
      // selected state.
      holder.tv_name.setSelected(2 == result.sex);
      holder.tv_time.setText(result.commentTime + "");
      holder.tv_content.setText(result.commentContent + "");

      // The lambdas capture this row's result; replacing the listeners on every bind keeps
      // recycled rows from opening a stale user.
      holder.iv_head.setOnClickListener(
            (View view) -> onHeadClick(result, view));

      holder.tv_name.setOnClickListener(
            (View view) -> onNameClick(result, view));

      return convertView;
   }
}
