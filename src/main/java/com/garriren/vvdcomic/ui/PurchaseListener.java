/*
 * Handles the two choices of a purchase prompt: the first buys when a user is logged in and
 * otherwise opens the login screen, and the second leaves the reader and stores collectKey in
 * SharedPrefs.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ChoiceCallback;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;

final class PurchaseListener implements ChoiceCallback {
  final CartoonReadPreActivity activity;

  PurchaseListener(CartoonReadPreActivity activity) {
    this.activity = activity;
  }

  @Override public void onFirstOption() {
    if (UserSessionHelper.isLoggedIn()) {
      activity.buy();
    } else {
      ActivityNavigator.startActivityWithTransition(activity, LoginAndRegistActivity.class);
    }
  }

  @Override public void onSecondOption() {
    activity.exitReader();
    // The key is stored with itself as its value, after exitReader is called.
    SharedPrefs.put(activity.collectKey, activity.collectKey);
  }
}
