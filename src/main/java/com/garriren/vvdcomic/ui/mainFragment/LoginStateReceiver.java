/*
 * Receives broadcasts and reacts only to the over_sea_login and over_sea_out actions. Both run the
 * same steps on the owning MainFragment: hide the loading view, sync the adult switch, then
 * refresh.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginStateReceiver extends BroadcastReceiver {
    final MainFragment owner;

    LoginStateReceiver(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means a null action fails both tests and is ignored.
        if ("over_sea_login".equals(intent.getAction())) {
            this.owner.hideLoading();//隐藏正在加载
            this.owner.syncAdultSwitch();
            this.owner.refresh();
        } else if ("over_sea_out".equals(intent.getAction())) {
            this.owner.hideLoading();//隐藏正在加载
            this.owner.syncAdultSwitch();
            this.owner.refresh();
        }
    }
}
