package com.garriren.vvdcomic.ui;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    final BiaoQianActivity biaoQianActivity;

    TitleClickListener(BiaoQianActivity biaoQianActivity) {
        this.biaoQianActivity = biaoQianActivity;
    }

    @Override
    public void onClick(View v) {
        biaoQianActivity.refreshLayout.autoRefresh(200, 100);
    }
}
