/*
 * Broadcast receiver that only logs the action of each intent it receives and takes no other
 * action.
 */
package com.garriren.vvdcomic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Log.d("main", "onReceive.action="+intent.getAction());
    }
}
