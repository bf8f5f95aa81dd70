/*
 * Reports the end of a payment to the user. a() refreshes the coin total through showTotalJifen
 * and shows a success toast, while b() only shows a failure toast. Duration 0 is the short toast
 * length.
 */
package com.garriren.vvdcomic.ui;

import android.widget.Toast;

import com.garriren.vvdcomic.R;

final class PayCallback
    implements com.google.callbacks.a_2
{

    final ChargeActivity activity;

    PayCallback(ChargeActivity chargeactivity)
    {
        activity = chargeactivity;
    }

    @Override
    public final void a()
    {
        activity.showTotalJifen();
        Toast.makeText(activity, activity.getString(R.string.charge_success), 0).show();
    }

    @Override
    public final void b()
    {
        Toast.makeText(activity, activity.getString(R.string.charge_fail), 0).show();
    }
}
