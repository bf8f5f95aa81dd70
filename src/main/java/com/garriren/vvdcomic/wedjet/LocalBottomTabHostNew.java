/*
 * Reuses LocalBottomTabHost's buttons and count label under other method names and changes only
 * the event a tap posts.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.garriren.vvdcomic.util.PageRange;
import com.garriren.vvdcomic.util.PageSpan;

import java.util.List;

/**
 * The edit bar of the local comics screen: as LocalBottomTabHost, but a tap posts a PageRange.
 */
public class LocalBottomTabHostNew extends LocalBottomTabHost {

    public LocalBottomTabHostNew(Context context) {
        super(context);
    }

    public LocalBottomTabHostNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTabs(Bundle savedState, List<String> titles, List<Integer> iconResIds) {
        setup(savedState, titles, iconResIds);
    }

    /**
     * Ignores the mode, so setMode has no effect on taps here. The PageRange gets PageSpan's
     * expanded mode and the tapped position.
     */
    @Override
    Object clickEvent(int position) {
        return new PageRange(PageSpan.modeExpanded, position);
    }

    public void setSelectedCount(int count) {
        setSelectSize(count);
    }
}
