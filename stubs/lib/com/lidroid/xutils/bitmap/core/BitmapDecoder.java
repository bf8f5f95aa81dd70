package com.lidroid.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for xUtils 2's BitmapDecoder (xUtils is not served by a registry): decodes a whole
 * byte array, or gives null when it is no image.
 */
public class BitmapDecoder {

    public static Bitmap decodeByteArray(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
