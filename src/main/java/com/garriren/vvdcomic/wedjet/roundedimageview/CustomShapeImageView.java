package com.garriren.vvdcomic.wedjet.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.garriren.vvdcomic.wedjet.RoundCornerImageView;

/**
 * The cover image: an ImageView clipped to rounded corners, as RoundCornerImageView draws it.
 */
public class CustomShapeImageView extends RoundCornerImageView {

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
