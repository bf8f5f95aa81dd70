/*
 * Text block that shows at most maxLines lines with a toggle label below it, expanding to
 * unlimited lines on one tap and collapsing on the next. Fold state is 0 for collapsed and 1 for
 * expanded and is kept per key in a static map shared by all instances, so setContent can restore
 * it when the same text appears again, such as after a list reuses the view. Both setContent and
 * onClick call resolveKey with the displayed text, so they read and write the same entry.
 */
package com.garriren.vvdcomic.wedjet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;

public class ClickShowMoreLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Maps content key to fold state for every instance; the shown code only adds or overwrites
     * entries.
     */
    private static final SparseIntArray foldStates = new SparseIntArray();
    CollapsibleTextView contentView;
    TextView toggleButton;
    int maxLines; // 设置默认收缩时文本最大行数

    private int textColor;
    private int textSize;
    private String moreText;

    private CountProvider keyProvider;

    public ClickShowMoreLayout(Context context) {
        this(context, null);
    }

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public ClickShowMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickShowMoreLayout);
        // Styled attributes are read by position: 0 max lines (default 8), 1 toggle label (default
        // View all), 2 text color, 3 text size (default 14sp).
        textColor = a.getColor(2, 0xff1a1a1a);
        // Pixel size is passed to setTextSize with the pixel unit, so the text scales only once.
        textSize = a.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        maxLines = a.getInt(0, 8);
        moreText = a.getString(1);
        moreText = TextUtils.isEmpty(moreText) ? "View all" : moreText;
        a.recycle();
        contentView = new CollapsibleTextView(context);
        toggleButton = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setTextColor(textColor);
        contentView.setMaxLines(maxLines);
        contentView.setLineSpacing(0f, 1.6f);
        Drawable rightArrow = getResources().getDrawable(R.mipmap.ic_right_arrow);
        toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
        toggleButton.setCompoundDrawablePadding(10);

        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        toggleButton.setTextColor(getResources().getColor(R.color.secondary_text));
        toggleButton.setText(moreText);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = UiUtils.dpToPx(10);
        toggleButton.setLayoutParams(lp);
        toggleButton.setGravity(Gravity.CENTER);
        toggleButton.setOnClickListener(this);

        setOrientation(LinearLayout.VERTICAL);
        addView(contentView);
        addView(toggleButton);

        setBackgroundColor(getResources().getColor(R.color.bgmainthemecolor));
    }

    @Override
    public void onClick(View view) {
        TextView tv_btn = (TextView) view;
        // The label decides the action: while it reads moreText the text is collapsed, so the new
        // state is 1 (expand); any other label, such as Retract, gives 0 (collapse).
        int state = TextUtils.equals(tv_btn.getText().toString(), moreText) ? 1 : 0;
        // The key is rebuilt from the current text, matching the key setContent stored as long as
        // the parent and the text are unchanged.
        applyState(resolveKey(contentView.getText().toString()), state);
    }

    /**
     * Besides switching line limit, label and arrow icon, records the state under key so a later
     * setContent with the same key restores it.
     */
    private void applyState(int key, int state) {
        switch (state) {
            case 0: {
                contentView.setMaxLines(maxLines);
                toggleButton.setText(moreText);
                Drawable rightArrow = getResources().getDrawable(R.mipmap.ic_right_arrow);
                toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
                toggleButton.setCompoundDrawablePadding(10);
                break;
            }
            case 1: {
                contentView.setMaxLines(Integer.MAX_VALUE);
                toggleButton.setText("Retract");
                Drawable rightArrow = getResources().getDrawable(R.mipmap.ic_right_arrow2);
                toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
                toggleButton.setCompoundDrawablePadding(10);
                break;
            }
        }
        foldStates.put(key, state);
    }

    /**
     * Adds the parent's hash to the text's hash with int addition, which wraps on overflow: parent
     * 100 plus text 50 gives key 150, so equal text under different parents keeps separate states.
     * Null text gives -1, and a set keyProvider replaces the whole key with its count.
     */
    private int resolveKey(String text) {
        if (null == text) return -1;
        int hashCode = 0;
        ViewParent parent = getParent();
        if (null != parent) hashCode = parent.hashCode();
        hashCode += text.hashCode();
        if (null != keyProvider) hashCode = keyProvider.getCount();
        return hashCode;
    }

    public final void setContent(String text) {
        final int key = resolveKey(text);
        // SparseIntArray returns the given -1 for an unknown key, which falls back to collapsed.
        int state = foldStates.get(key, -1);
        if (-1 == state) state = 0;
        applyState(key, state);
        // State and pre-draw listener are set up before setText, so both are in place when the new
        // text is first laid out and drawn.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this));
        contentView.setText(text);
    }
}
