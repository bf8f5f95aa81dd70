/*
 * Image view that clips its drawn content to the view's bounds with rounded corners.
 */
package com.garriren.vvdcomic.wedjet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView1 extends ImageView {
    public RoundCornerImageView1(Context context) {
        super(context);
    }

    public RoundCornerImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Path path = new Path();

        int width = this.getWidth();
        int height = this.getHeight();
        // The corner radii are a fixed 8 by 8 canvas pixels and do not scale with screen density.
        path.addRoundRect(new RectF(0, 0, width, height), 8, 8, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image content is cut to the rounded shape.
        // The background is drawn before onDraw and stays square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
