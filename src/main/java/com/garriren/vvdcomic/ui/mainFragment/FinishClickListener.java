/*
 * Closes the points history screen when the footer button is tapped, reaching the host activity
 * through the adapter's fragment and setting result code 1001 before finishing it.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;

    FinishClickListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.getActivity().setResult(1001);
        adapter.fragment.getActivity().finish();
    }
}
