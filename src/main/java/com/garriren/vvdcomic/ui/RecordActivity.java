/*
 * Shows locally stored records through the LocalRackFragment in activity_record and offers one
 * action item that empties them.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.mainFragment.LocalRackFragment;

import java.util.Collections;

public class RecordActivity extends BaseActivity {

    private LocalRackFragment rackFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.activity_record);
        setTitle(getResources().getString(R.string.record));
        rackFragment = (LocalRackFragment) getSupportFragmentManager()
                .findFragmentById(R.id.rack_fragment);

        setActionItems(Collections.singletonList("清空"), this::clearRack);
    }

    /**
     * position is ignored because the action list holds a single entry, so any tap clears every
     * record through the fragment.
     */
    private void clearRack(int position) {
        rackFragment.clearRecords();
    }
}
