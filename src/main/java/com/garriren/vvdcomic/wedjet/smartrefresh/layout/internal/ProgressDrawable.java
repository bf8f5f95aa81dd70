/*
 * Draws a twelve-spoke spinner whose spokes fade from faint to strong around the ring, and turns
 * it in 30-degree jumps while running. A repeating linear ValueAnimator counts 0 to 12 once a
 * second, and each update stores the count in step and invalidates. draw rotates the whole ring by
 * 30 degrees per step, while start, stop and isRunning drive that animator and setAlpha and
 * setColorFilter change the one paint used for every spoke.
 */
package com.garriren.vvdcomic.wedjet.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A spinner of twelve spokes that turns while it runs.
 */
public class ProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Counts 0..12 so that 30 * step covers one full turn; 12 and 0 give the same picture, so the
     * wrap on each repeat shows no jump.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 12);
    private int step;

    public ProgressDrawable() {
        paint.setColor(0xffaaaaaa);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        step = (int) animation.getAnimatedValue();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        float radius = size / 2f;
        paint.setStrokeWidth(size / 12f);
        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.rotate(30 * step);
        int alpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            // Scales each spoke against the paint's own alpha in integer math: with alpha 255,
            // spoke 0 gets 255*5/17 = 75 and spoke 11 gets 255*16/17 = 240, so no spoke goes fully
            // clear.
            paint.setAlpha(alpha * (i + 5) / 17);
            canvas.drawLine(0, -radius / 2, 0, -radius, paint);
            canvas.rotate(30);
        }
        // Puts back the alpha set through setAlpha, which the loop overwrote; without it the next
        // frame would start from the last spoke's faded value.
        paint.setAlpha(alpha);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return 60;
    }

    @Override
    public int getIntrinsicHeight() {
        return 60;
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
