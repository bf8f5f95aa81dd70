/*
 * Draws one dot per page of the attached flow and fills the dot at the position that the flow last
 * reported through onSwitched.
 */
package com.garriren.vvdcomic.wedjet.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under the banner, one per page; the dot of the shown page is filled.
 */
public class CircleFlowIndicator extends View {
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private MyViewFlow viewFlow;
    int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3 density-independent pixels; each dot takes a slot of four radii, one
        // diameter for the dot and one for the gap.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        activePaint.setColor(0xffffffff);
        inactivePaint.setColor(0x88ffffff);
    }

    void setViewFlow(MyViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        invalidate();
    }

    void onSwitched(int position) {
        current = position;
        invalidate();
    }

    private int count() {
        // Zero without a flow or adapter, which makes the view measure to just its padding and
        // draw nothing.
        return viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count() * radius * 4);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float step = radius * 4;
        // Centers the dots: at density 2 the radius is 6 and the slot 24, so five dots need 120
        // pixels, and in a 200-pixel view the first center sits at (200 - 120) / 2 + 12 = 52, then
        // 76, 100, 124 and 148.
        float left = (getWidth() - count * step) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, getHeight() / 2f, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
