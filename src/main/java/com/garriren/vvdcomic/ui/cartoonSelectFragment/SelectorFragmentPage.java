/*
 * Builds the category tab strip from the label list and tells the browser about it. initTabs sends
 * one request, and both its success and error callbacks go to showTabs, so the strip always ends
 * up with at least the "All" tab. showTabs rebuilds the tab views when the view exists, then posts
 * the page names in either case. markTab is the single place that sets the selected state: it is
 * called by a local tap (selectTab) and by the browser through selectPage.
 */
package com.garriren.vvdcomic.ui.cartoonSelectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.ClumDataListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.ItemPageState;
import com.garriren.vvdcomic.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The category strip of the category browser: "All" and the labels from getLabelList. Once they
 * arrive it posts ItemPageState(names, 0, true) so that the browser builds one page per category;
 * a tap posts ItemPageState(null, index, false) to turn to that page.
 */
public class SelectorFragmentPage extends Fragment {
    private LinearLayout tabStrip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selector_tabs, container, false);
        tabStrip = (LinearLayout) view.findViewById(R.id.tab_strip);
        return view;
    }

    public void initTabs() {
        // The error side passes null, so a failed request still gives a strip with only "All" and
        // one page.
        RequestManager.request(new ApiRequest<ClumDataListRecord>(false, ClumDataListRecord.Input.buildInput(),
                record -> showTabs(record), error -> showTabs(null)));
    }

    private void showTabs(ClumDataListRecord record) {
        List<String> names = new ArrayList<>();
        names.add("All");
        // Only code 1000 counts as success. For example, labels ["A","B"] give names All, A, B at
        // indices 0 to 2, which become the page indices.
        if (record != null && record.code == 1000 && record.result != null) {
            names.addAll(record.result);
        }
        if (tabStrip != null) {
            // Clearing first lets showTabs run again without leaving duplicate tabs.
            tabStrip.removeAllViews();
            for (int i = 0; i < names.size(); i++) {
                TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.filter_item_view, tabStrip, false);
                tab.setText(UiUtils.translateIfNeeded(getContext(), names.get(i)));
                // Each tab's listener captures its own copy of the loop index.
                final int index = i;
                tab.setOnClickListener(v -> selectTab(index));
                tabStrip.addView(tab);
            }
            // The first tab is marked because the event below opens page 0.
            markTab(0);
        }
        EventBus.getDefault().post(new ItemPageState(names, 0, true));
    }

    private void markTab(int index) {
        // Exactly one child is selected; an index outside the strip leaves none selected.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == index);
        }
    }

    /** Marks the tab of the page the browser turned to. */
    public void selectPage(int index) {
        markTab(index);
    }

    private void selectTab(int index) {
        markTab(index);
        // Null names with false means "turn to this page", not "rebuild the pages".
        EventBus.getDefault().post(new ItemPageState(null, index, false));
    }
}
