/*
 * Builds and shows a seven-day sign-in dialog from the gold info JSON kept in shared preferences.
 * It marks the days already signed and labels each day with its reward. Unlike the static dialogs,
 * each SignInDialog owns its own dialog and view fields, which the toggle, cancel and dismiss
 * listeners reach through their owner reference. The confirm and cancel buttons go to the caller's
 * listener, the close button and the bonus layout only dismiss, and isChecked reports the check
 * view's selection.
 */
package com.garriren.vvdcomic.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;

/**
 * 签到对话框
 */
public final class SignInDialog {

    /**
     * Null until show runs and again after dismiss; show returns early while it is visible, so
     * repeated calls do not stack dialogs.
     */
    private Dialog dialog;

    private static DialogInterface.OnKeyListener backKeyListener =
            new DialogBackKeyListener();

    LinearLayout dayLayout1, dayLayout2, dayLayout3, dayLayout4, dayLayout5, dayLayout6, dayLayout7;
    TextView dayMark1, dayMark2, dayMark3, dayMark4, dayMark5, dayMark6, dayMark7;
    /**
     * checkView is package-visible so CheckToggleListener2 can flip its selection.
     */
    TextView dayText1, dayText2, dayText3, dayText4, dayText5, dayText6, totalText, checkView;
    ImageView stampImage1, stampImage2, stampImage3, stampImage4;
    ImageView stampImage5, stampImage6, stampImage7;

    LinearLayout confirmLayout;
    JiFenDao database;
    ImageView closeButton;

    /**
     * The reward for the next sign-in, taken from signConfig at index signCount + 1 and shown on
     * the confirm button.
     */
    int todayReward = 0;

    public final void show(final Context context, View.OnClickListener clickListener) {
        if (null != dialog && dialog.isShowing()) {
            return;
        }

        dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_signin);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogInOut);
        }

        // A new JiFenDao is created on each show with that call's context.
        database = new JiFenDao(context);

        // Together with the key listener below, this leaves only the buttons, the close image and
        // the bonus layout as ways to end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        //设置返回键监听事件
        dialog.setOnKeyListener(backKeyListener);

        dayLayout1 = (LinearLayout) dialog.findViewById(R.id.dayLayout1);
        dayLayout2 = (LinearLayout) dialog.findViewById(R.id.dayLayout2);
        dayLayout3 = (LinearLayout) dialog.findViewById(R.id.dayLayout3);
        dayLayout4 = (LinearLayout) dialog.findViewById(R.id.dayLayout4);
        dayLayout5 = (LinearLayout) dialog.findViewById(R.id.dayLayout5);
        dayLayout6 = (LinearLayout) dialog.findViewById(R.id.dayLayout6);
        dayLayout7 = (LinearLayout) dialog.findViewById(R.id.dayLayout7);
        dayText1 = (TextView) dialog.findViewById(R.id.dayText1);
        dayText2 = (TextView) dialog.findViewById(R.id.dayText2);
        dayText3 = (TextView) dialog.findViewById(R.id.dayText3);
        dayText4 = (TextView) dialog.findViewById(R.id.dayText4);
        dayText5 = (TextView) dialog.findViewById(R.id.dayText5);
        dayText6 = (TextView) dialog.findViewById(R.id.dayText6);
        totalText = (TextView) dialog.findViewById(R.id.totalText);

        dayMark1 = (TextView) dialog.findViewById(R.id.dayMark1);
        dayMark2 = (TextView) dialog.findViewById(R.id.dayMark2);
        dayMark3 = (TextView) dialog.findViewById(R.id.dayMark3);
        dayMark4 = (TextView) dialog.findViewById(R.id.dayMark4);
        dayMark5 = (TextView) dialog.findViewById(R.id.dayMark5);
        dayMark6 = (TextView) dialog.findViewById(R.id.dayMark6);
        dayMark7 = (TextView) dialog.findViewById(R.id.dayMark7);
        stampImage1 = (ImageView) dialog.findViewById(R.id.stampImage1);
        stampImage2 = (ImageView) dialog.findViewById(R.id.stampImage2);
        stampImage3 = (ImageView) dialog.findViewById(R.id.stampImage3);
        stampImage4 = (ImageView) dialog.findViewById(R.id.stampImage4);
        stampImage5 = (ImageView) dialog.findViewById(R.id.stampImage5);
        stampImage6 = (ImageView) dialog.findViewById(R.id.stampImage6);
        stampImage7 = (ImageView) dialog.findViewById(R.id.stampImage7);

        String goldJson = SharedPrefs.getString2("gold_info");
        Gson gson = new Gson();
        // Gson returns null for a null string, so gold_info must already be stored, with
        // taskProgress and taskConfig present, or the next lines fail on dereference.
        GoldInfoRecord goldInfo = gson.fromJson(goldJson, GoldInfoRecord.class);
        int SignCount = goldInfo.taskProgress.signCount;
        // Day n counts as signed when signCount is at least n: its layout and mark are selected,
        // its reward text is hidden and its stamp is shown. A signCount of 3 marks days 1 to 3 and
        // leaves days 4 to 6 showing their reward text.
        dayLayout1.setSelected(SignCount > 0);
        dayMark1.setSelected(SignCount > 0);
        dayText1.setVisibility(SignCount > 0 ? View.GONE : View.VISIBLE);
        stampImage1.setVisibility(SignCount > 0 ? View.VISIBLE : View.GONE);
        dayLayout2.setSelected(SignCount > 1);
        dayMark2.setSelected(SignCount > 1);
        dayText2.setVisibility(SignCount > 1 ? View.GONE : View.VISIBLE);
        stampImage2.setVisibility(SignCount > 1 ? View.VISIBLE : View.GONE);
        dayLayout3.setSelected(SignCount > 2);
        dayMark3.setSelected(SignCount > 2);
        dayText3.setVisibility(SignCount > 2 ? View.GONE : View.VISIBLE);
        stampImage3.setVisibility(SignCount > 2 ? View.VISIBLE : View.GONE);
        dayLayout4.setSelected(SignCount > 3);
        dayMark4.setSelected(SignCount > 3);
        dayText4.setVisibility(SignCount > 3 ? View.GONE : View.VISIBLE);
        stampImage4.setVisibility(SignCount > 3 ? View.VISIBLE : View.GONE);
        dayLayout5.setSelected(SignCount > 4);
        dayMark5.setSelected(SignCount > 4);
        dayText5.setVisibility(SignCount > 4 ? View.GONE : View.VISIBLE);
        stampImage5.setVisibility(SignCount > 4 ? View.VISIBLE : View.GONE);
        dayLayout6.setSelected(SignCount > 5);
        dayMark6.setSelected(SignCount > 5);
        dayText6.setVisibility(SignCount > 5 ? View.GONE : View.VISIBLE);
        stampImage6.setVisibility(SignCount > 5 ? View.VISIBLE : View.GONE);

        // signConfig is looked up by day number starting at 1, so a signCount of 3 makes today's
        // reward the value for day 4.
        todayReward = goldInfo.taskConfig.signConfig.get(SignCount + 1);

        dayText1.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(1)));
        dayText2.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(2)));
        dayText3.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(3)));
        dayText4.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(4)));
        dayText5.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(5)));
        dayText6.setText("" + String.valueOf(goldInfo.taskConfig.signConfig.get(6)));

        // Day seven's reward is shown as two equal integer halves: 100 gives "50  +  50", and 101
        // shows the same text because the remainder is dropped.
        totalText.setText(goldInfo.taskConfig.signConfig.get(7) / 2 + "  +  " + goldInfo.taskConfig.signConfig.get(7) / 2);

        closeButton = (ImageView) dialog.findViewById(R.id.signin_close_btn);
        confirmLayout = (LinearLayout) dialog.findViewById(R.id.bonus_layout);
        TextView confirmButton = (TextView) dialog.findViewById(R.id.confirm_button);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.signin_cancel_btn);
        // The reward number fills the placeholder in the sign-in reward string.
        confirmButton.setText(String.format(context.getResources().getString(R.string.sign_in_today_reward), "" + todayReward));
        checkView = (TextView) dialog.findViewById(R.id.signin_check);
        checkView.setOnClickListener(new CheckToggleListener2(this));
        closeButton.setOnClickListener(new SignInDismissListener(this));
        // Tapping the bonus layout dismisses the dialog, just as the close button does.
        confirmLayout.setOnClickListener(new SignInCancelListener(this));
        // Both buttons share the caller's listener, which can tell them apart by view id and read
        // isChecked before calling dismiss.
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns false if show has never run; the view stays referenced after dismiss, so the last
     * state can still be read.
     */
    public final boolean isChecked() {
        if (checkView != null) {
            return checkView.isSelected();
        }

        return false;
    }

    /**
     * Does nothing unless the dialog is showing; clearing the field lets a later show build a
     * fresh dialog.
     */
    public final void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
