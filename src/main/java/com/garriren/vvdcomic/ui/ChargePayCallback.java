/*
 * Closes the loading dialog when a charge request ends. On data it also refreshes the shown coin
 * total through showTotalJifen; on a status result it only closes the dialog.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.util.LoadingDialog;

final class ChargePayCallback
    implements ResultCallback
{

    final ChargeActivity activity;

    ChargePayCallback(ChargeActivity chargeactivity)
    {
        activity = chargeactivity;
    }

    @Override
    public final void onData(Object obj)
    {
        LoadingDialog.dismiss();
        activity.showTotalJifen();
    }

    @Override
    public final void onStatus(int i)
    {
        LoadingDialog.dismiss();
    }
}
