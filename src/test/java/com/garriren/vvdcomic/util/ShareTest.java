/*
 * Opens the share dialog through ShareHelper.share and takes the fourth target in its share_list
 * layout. Tapping that target must start a chooser whose wrapped ACTION_SEND intent carries the
 * invitation link in its text. The dialog is held in a static field, so the test clears the field
 * before sharing and dismisses the dialog at the end.
 */
package com.garriren.vvdcomic.util;

import com.garriren.vvdcomic.dialog.ShareDialog;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.dialog.ShareDialogHelper;
import com.garriren.vvdcomic.util.share.ShareCallback;
import com.garriren.vvdcomic.util.share.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the app's invitation link: the share dialog's last target hands it to the share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareTest {

    @Test
    public void linkGoesToTheSystemShareSheet() {
        // ReflectionHelpers writes the static field by its name, so renaming that field in
        // ShareDialog breaks this line at run time, not at compile time.
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null); // another test's dialog may be left
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks are empty because the test checks only the intent that is started, not
        // the share result.
        ShareHelper.share(activity, new ShareCallback() {
            @Override
            public void onShareSucceeded() {
            }

            @Override
            public void onShareFailed() {
            }
        });
        // getLatestDialog gives the most recent dialog Robolectric saw shown, which here should be
        // the share dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout targets = (LinearLayout) dialog.findViewById(R.id.share_list);
        // Index 3 is the fourth child. The label check on the next line makes the test fail
        // clearly if the targets are reordered.
        TextView other = (TextView) targets.getChildAt(3);
        assertEquals("Other apps", other.getText().toString());
        other.performClick();
        // The click starts a chooser, and the real send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the fixed start of the link is checked; whatever follows url= is not.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.reader-site.example/share?url="));
        // The dialog is static and waits for a share result; close it so no later test meets it.
        ShareDialogHelper.dismissShareDialog();
    }
}
