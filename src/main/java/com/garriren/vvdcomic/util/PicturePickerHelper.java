package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.graphics.Color;

import com.garriren.vvdcomic.util.choosePic.ImagePicker;
import com.garriren.vvdcomic.util.choosePic.config.MultiPickerConfig;
import com.garriren.vvdcomic.util.choosePic.config.MultiPickerConfigBuilder;
import com.garriren.vvdcomic.util.choosePic.config.SinglePickerConfig;
import com.garriren.vvdcomic.util.choosePic.config.SinglePickerConfigBuilder;

/**
 * Convenience wrapper that opens {@link ImagePicker} with the application's
 * configuration. Both methods reset the picker before launching it.
 */
public final class PicturePickerHelper {

    /**
     * Opens the picker with the full configuration.
     *
     * @param activity calling Activity
     */
    public static void openMultiImagePicker(Activity activity) {
        // setDefaults runs before the later setters, so values set after it override the defaults.
        MultiPickerConfigBuilder builder = new MultiPickerConfigBuilder()
                .showCamera(false)
                .setConfirmText("Confirm")
                .setDefaults();
        // The theme colour is set on the field directly rather than through a chained setter.
        builder.themeColor = Color.parseColor("#3F51B5");
        MultiPickerConfig multiPickerConfig = builder
                .showFolders()
                .setTitle("Images")
                .showTitle()
                .setToolbarColor(Color.parseColor("#3F51B5"))
                .setAllImagesLabel("All Images")
                .setCrop(false)
                .setCropSize(400, 400)
                .compressOutput()
                .enableCache()
                .build();

        // Resets picker state so selections from an earlier launch do not carry into this one.
        ImagePicker.reset();
        ImagePicker.startMultiPicker(activity, multiPickerConfig);
    }

    /**
     * Opens the picker with the short configuration.
     *
     * @param activity calling Activity
     */
    public static void openSingleImagePicker(Activity activity) {
        // Only crop options are set here; everything else keeps the builder's own values.
        SinglePickerConfig singlePickerConfig = new SinglePickerConfigBuilder()
                .setCrop(false)
                .setCropSize(400, 400)
                .build();

        ImagePicker.reset();
        ImagePicker.startSinglePicker(activity, singlePickerConfig);
    }
}
