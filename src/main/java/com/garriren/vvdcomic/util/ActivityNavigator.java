/*
 * Wraps activity switches in static helpers that build an explicit Intent to the target class,
 * fill in extras, start the target and then override the pending transition. All the start helpers
 * use the same activity_in/activity_out animation pair. finishWithTransition instead uses
 * activity_none for the screen coming back and slides the closing screen out to the right. The
 * transition call always comes right after startActivity, startActivityForResult or finish,
 * because the override applies to the switch that was just requested.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Intent;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;

public final class ActivityNavigator {

    /**
     * Opens the info and catalog screen for one comic and passes the record under the literal key
     * "result", the same key that startActivityWithExtrasAndResult uses. This putExtra overload
     * exists only if Result is Parcelable or Serializable.
     */
    public static void startCartoonInfoActivity(Activity activity, LastUpdateCartoonListRecord.Result result) {
        Intent intent = new Intent(activity, CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", result);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Works like startCartoonInfoActivity but also stores the int under "chenren_code". The index
     * is passed as given, with no range check.
     */
    public static void startCartoonInfoActivityWithChapter(Activity activity, LastUpdateCartoonListRecord.Result result, int chenren_index) {
        Intent intent = new Intent(activity, CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("chenren_code", chenren_index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * Finishes the activity and then overrides the transition. activity_none is the enter
     * animation for the screen underneath, and activity_out_to_right is the exit animation for the
     * screen being closed.
     */
    public static void finishWithTransition(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_none, R.anim.activity_out_to_right);
    }

    public static void startActivityWithTransition(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * requestCode is passed straight through, so the result comes back to this activity's
     * onActivityResult tagged with the same code.
     */
    public static void startActivityForResultWithTransition(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * Acts as a marker extra: the stored value is always the int 1 and only the key changes, so
     * the target can only test whether the key is present.
     */
    public static void startActivityWithExtra(Activity activity, Class<?> cls, String from) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(from, 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Puts one string extra, key1 mapped to value1, before starting cls.
     */
    public static void startActivityWithTwoStrings(Activity activity, Class<?> cls, String key1, String value1) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * The extras are put in order, so if key2 equals key1 the second putExtra overwrites the first
     * and only value2 reaches the target.
     */
    public static void startActivityWithFourStrings(Activity activity, Class<?> cls,
                                                    String key1, String value1, String key2, String value2) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * Four string pairs are put in order. A repeated key keeps only the value put last.
     */
    public static void startActivityWithEightStrings(Activity activity, Class<?> cls,
                                                     String key1, String value1, String key2, String value2,
                                                     String key3, String value3, String key4, String value4) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        intent.putExtra(key4, value4);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Puts seven string pairs and then the int chenren_index under key8. putExtra stores the value
     * by its type, so the target must read key8 as an int, not as a string.
     */
    public static void startActivityWithExtrasAndInt(Activity activity, Class<?> cls,
                                                     String key1, String value1, String key2, String value2,
                                                     String key3, String value3, String key4, String value4,
                                                     String key5, String value5, String key6, String value6,
                                                     String key7, String value7, String key8, int chenren_index) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        intent.putExtra(key4, value4);
        intent.putExtra(key5, value5);
        intent.putExtra(key6, value6);
        intent.putExtra(key7, value7);
        intent.putExtra(key8, chenren_index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
    /**
     * Sends the same extras as startActivityWithExtrasAndInt plus the record under the fixed key
     * "result". That record is put last, so it replaces any earlier pair whose key is also
     * "result".
     */
    public static void startActivityWithExtrasAndResult(Activity activity, Class<?> cls,
                                                     String key1, String value1, String key2, String value2,
                                                     String key3, String value3, String key4, String value4,
                                                     String key5, String value5, String key6, String value6,
                                                     String key7, String value7, String key8, int chenren_index,LastUpdateCartoonListRecord.Result result) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        intent.putExtra(key4, value4);
        intent.putExtra(key5, value5);
        intent.putExtra(key6, value6);
        intent.putExtra(key7, value7);
        intent.putExtra(key8, chenren_index);
        intent.putExtra("result", result);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }


    /**
     * Applies only the standard enter/exit pair, for callers that start or finish a screen
     * themselves. It has to run right after that call to take effect.
     */
    public static void overrideTransitionOnly(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

}
