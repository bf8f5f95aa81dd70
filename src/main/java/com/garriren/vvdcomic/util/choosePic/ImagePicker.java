package com.garriren.vvdcomic.util.choosePic;

import android.app.Activity;
import android.content.Intent;

import com.garriren.vvdcomic.util.choosePic.config.MultiPickerConfig;
import com.garriren.vvdcomic.util.choosePic.config.SinglePickerConfig;

import java.util.ArrayList;

/**
 * Picks images through the system's picker (PickerActivity). The caller's onActivityResult gets
 * request code 0 and, under "result", the paths of local copies of the chosen images.
 */
public final class ImagePicker {

    /** The paths chosen since the last reset. */
    static final ArrayList<String> selected = new ArrayList<>();

    public static void reset() {
        selected.clear();
    }

    public static void startSinglePicker(Activity activity, SinglePickerConfig config) {
        start(activity, false, null);
    }

    public static void startMultiPicker(Activity activity, MultiPickerConfig config) {
        start(activity, true, config.title);
    }

    private static void start(Activity activity, boolean multiple, String title) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MULTIPLE, multiple);
        intent.putExtra(PickerActivity.EXTRA_TITLE, title);
        activity.startActivityForResult(intent, 0);
    }
}
