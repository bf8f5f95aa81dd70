/*
 * Clips each draw of the image to a circle centred in the view.
 */
package com.garriren.vvdcomic.wedjet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose drawing is clipped to the largest circle that fits it (user avatars).
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private final Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one Path is reused on every draw, so it is reset before the circle is added again.
        // Example: a 200 by 100 view gets centre (100, 50) and radius 50.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
