/*
 * Handles the two buttons of the retry dialog shown after repeated failed status queries. OK
 * starts one more query, and Cancel reports the attempt with status 3 and ends it through the
 * caller's callback.
 */
package com.garriren.vvdcomic.util.pay;

import android.util.Log;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.DialogHelper;
import com.garriren.vvdcomic.util.LoadingDialog;

final class PayDialogClickListener implements android.view.View.OnClickListener
{
	final PayGoogleUtil payUtil;
	final int failCode;

	PayDialogClickListener(PayGoogleUtil payGoogleUtil, int i)
	{
	  this.payUtil = payGoogleUtil;
	  this.failCode = i;
	}

	@Override
	public void onClick(View view)
	{
	  // The dialog is dismissed before the branch, so a click on any view closes it.
	  DialogHelper.dismiss();
	  if (view.getId() == R.id.dialog_button_ok)
	  {
	    LoadingDialog.show(payUtil.activity, payUtil.activity.getString(R.string.dialog_loading_message));
	    // retryCount is already at least 3 when this dialog is shown, so a failure of this query
	    // reopens the dialog at once instead of retrying after a delay.
	    payUtil.retryCount++;
		if (payUtil.order.getPayType() != 2000 && payUtil.order.getPayType() != 2002)
	    {
	      ApiRequests.requestUserCoinCount(payUtil.activity, new PayQueryRetryCallback(payUtil, failCode));
	      return;
	    }
		Log.e("PayGoogleUtil", "startQueryPayVip.failCode=" + failCode);
	    ApiRequests.refreshToken(new PayVipRetryCallback(payUtil, failCode));
	  }
	  else if (view.getId() == R.id.dialog_button_cancel)
	  {
	    // The fail code that led to the dialog is reported as the sub-code.
	    payUtil.order.setPayStatus(3);
	    payUtil.order.setSubCode(failCode);
	    payUtil.reportOrder(payUtil.order);
	    if (payUtil.callback != null)
		{
	      payUtil.callback.b();
	      return;
	    }
	  }
	}
}
