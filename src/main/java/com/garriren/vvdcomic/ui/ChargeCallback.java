/*
 * Receives the user's coin info for the charge screen. On data it shows the returned coin count;
 * on a status result it uses goldInfo when present. Either way initViews runs afterwards, so the
 * screen is built whether or not the request succeeds.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.model.record.UserCoinInfoRecord;

final class ChargeCallback
    implements ResultCallback
{

    final ChargeActivity activity;

    ChargeCallback(ChargeActivity chargeactivity)
    {
        activity = chargeactivity;
    }

    @Override
    public final void onData(Object obj)
    {
        // A payload of any other type throws at this cast.
        obj = (UserCoinInfoRecord.Result)obj;
        activity.my_jifen.setText((new StringBuilder()).append(((UserCoinInfoRecord.Result) (obj)).coin).toString());
        activity.initViews();
    }

    @Override
    public final void onStatus(int i)
    {
        // Fall back to the coin total from the task progress
        if (activity.goldInfo != null)
        {
            activity.my_jifen.setText((new StringBuilder()).append(activity.goldInfo.taskProgress.totalCoin).toString());
        }
        activity.initViews();
    }
}
