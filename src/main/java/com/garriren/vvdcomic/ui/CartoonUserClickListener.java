/*
 * Routes a tap on one avatar in the cartoon's user strip by that entry's state in the activity's
 * usersItems: for states 0 and 1 an account typed "over_sea" goes to LoginAndRegistActivity,
 * otherwise state 0 opens ChenRenViewPageActivity and state 1 the tapped user's details; any other
 * state opens the full user list for the current cartoon.
 */
package com.garriren.vvdcomic.ui;

import android.text.TextUtils;
import android.view.View;

import com.garriren.vvdcomic.model.record.CartoonUsersRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.SharedPrefs;

final class CartoonUserClickListener
    implements View.OnClickListener {
  final CartoonUsersAdapter owner;
  final int position;
  final CartoonUsersRecord.Result result;

  /**
   * Position and record are captured at bind time, but the state is re-read from usersItems on
   * click, so that index must still exist.
   */
  CartoonUserClickListener(CartoonUsersAdapter cartoonUsersAdapter, int position, CartoonUsersRecord.Result result) {
    this.owner = cartoonUsersAdapter;
    this.position = position;
    this.result = result;
  }

  @Override
  public final void onClick(View view) {
    // isEmpty short-circuits before equals, so a missing account type falls through to the
    // non-login branch.
    if (this.owner.activity.usersItems.get(this.position).state == 0)
      if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type"))
              && SharedPrefs.getString2("user_account_type").equals("over_sea")) {
        ActivityNavigator.startActivityWithTwoStrings(this.owner.activity, LoginAndRegistActivity.class, "code", "0");
      } else
        ActivityNavigator.startActivityWithTransition(this.owner.activity, ChenRenViewPageActivity.class);
    else if (this.owner.activity.usersItems.get(this.position).state == 1)
      if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type"))
              && SharedPrefs.getString2("user_account_type").equals("over_sea")) {
        ActivityNavigator.startActivityWithTwoStrings(this.owner.activity, LoginAndRegistActivity.class, "code", "0");
      } else
        ActivityNavigator.startActivityWithEightStrings(this.owner.activity,
                UserDetailActivity.class, "userId", this.result.userId,
                "name", this.result.nickName,
                "sex", this.result.sex + "",
                "headImg", this.result.headImg);
    else ActivityNavigator.startActivityWithFourStrings(this.owner.activity, CartoonUsersActivity.class,
            "name", this.owner.activity.cartoon.name,
            "id", this.owner.activity.cartoon.id);
  }
}
