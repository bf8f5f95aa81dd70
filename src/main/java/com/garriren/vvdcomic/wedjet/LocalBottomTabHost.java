package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit bar shown at the bottom while the history (mode 0) or the bookshelf (mode 1) is being
 * edited: one button per title, a tap posts the button's position to the list being edited, and
 * the first button shows how many items are selected.
 */
public class LocalBottomTabHost extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private List<String> titles;
    private int mode;

    public LocalBottomTabHost(Context context) {
        this(context, null);
    }

    public LocalBottomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one button per title, with the icon of the same index above it. */
    public void setup(Bundle savedState, List<String> titles, List<Integer> iconResIds) {
        this.titles = titles;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles.get(i));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds.get(i), 0, 0);
            final int position = i;
            tab.setOnClickListener(v -> EventBus.getDefault().post(clickEvent(position)));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
    }

    /** 0: the history is edited (taps post a PageSpan); 1: the bookshelf (taps post a PageWindow). */
    public void setMode(int mode) {
        this.mode = mode;
    }

    Object clickEvent(int position) {
        return mode == 1 ? new PageWindow(PageWindow.modeExpanded, position)
                : new PageSpan(PageSpan.modeExpanded, position);
    }

    /** Shows the number of selected items on the first button, as "title(count)". */
    public void setSelectSize(int count) {
        if (!tabs.isEmpty()) {
            tabs.get(0).setText(count > 0 ? titles.get(0) + "(" + count + ")" : titles.get(0));
        }
    }
}
