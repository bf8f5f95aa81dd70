/*
 * Draws an endlessly looping ring spinner: a full circle in one color with an arc in the other
 * color that sweeps clockwise from the top. The constructor reads the colors, stroke width and
 * frame delay, then calls advance. advance moves the sweep angle and schedules a redraw, and each
 * onDraw paints the frame and calls advance again, so the two keep each other going. Each time the
 * arc completes a turn, the two colors swap roles.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;

public class ProgressView extends View {


    /**
     * 第一种颜色，与第二种颜色交替用于圆和圆弧
     */
    private int frontColor;
    /**
     * 第二种颜色，与第一种颜色交替用于圆和圆弧
     */

    private int backColor;
    /**
     * 画笔宽度
     */
    private int strokeWidth;
    /**
     * 当前圆弧扫过的角度
     */
    private int sweepAngle = 0;
    /**
     * 每帧的刷新间隔（毫秒）
     */
    private int frameDelay;
    /**
     * false draws the circle in frontColor and the arc in backColor; true swaps them. It flips
     * after every full turn.
     */
    private boolean reversed = false;

    private Paint paint;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0);
        frontColor = typedArray.getColor(R.styleable.ProgressView_front_color, getResources().getColor(R.color.ac_md_teal_500));
        backColor = typedArray.getColor(R.styleable.ProgressView_back_color, getResources().getColor(R.color.ac_md_brown_300) );
        strokeWidth = (int) typedArray.getDimension(R.styleable.ProgressView_line_width, UiUtils.dpToPx(100));
        frameDelay = typedArray.getColor(R.styleable.ProgressView_frame_delay, 10);
        typedArray.recycle();
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.advance();
    }


    /**
     * Steps 5 degrees per frame, so one turn takes 72 frames, which is at least 72 × frameDelay ms
     * (720 ms at the default of 10). At 360 the angle drops back to 0.
     */
    private void advance() {
        sweepAngle += 5;
        if (sweepAngle >= 360) {
            reversed = !reversed;
            sweepAngle = 0;
        }
        postInvalidateDelayed(frameDelay);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = (this.getWidth()) / 2;
        // The radius is inset by half the stroke so the stroke fits inside the width. For example,
        // width 200 and stroke 20 give cx 100 and radius 90, with the outer edge at 100. The
        // vertical center also uses cx, so the circle sits in the top square of the view.
        int radius = cx - strokeWidth / 2;
        RectF arcRectF = new RectF(cx - radius, cx - radius, cx + radius, cx + radius);
        if (!reversed) {
            paint.setColor(frontColor);
            canvas.drawCircle(cx, cx, radius, paint);
            paint.setColor(backColor);
        } else {
            paint.setColor(backColor);
            canvas.drawCircle(cx, cx, radius, paint);
            paint.setColor(frontColor);
        }
        // A start angle of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(arcRectF, -90, sweepAngle, false, paint);
        this.advance();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each dimension not given as EXACTLY falls back to 100dp. When both are exact, the
        // measurement from super stands.
        if (!(MeasureSpec.EXACTLY == wMode && MeasureSpec.EXACTLY == hMode)) {
            setMeasuredDimension(MeasureSpec.EXACTLY == wMode ? wSize : UiUtils.dpToPx(100), MeasureSpec.EXACTLY == hMode ? hSize : UiUtils.dpToPx(100));
        }
    }
}
