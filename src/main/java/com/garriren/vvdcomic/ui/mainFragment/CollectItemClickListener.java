/*
 * Handles a cartoon chosen on the collection screen. It opens CartoonInfoAndCatalogActivity with
 * the chosen result and the chenren_code given at construction, plays the in_from_right2 and
 * out_to_left2 transition, and then takes the fragment out of edit mode.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;

final class CollectItemClickListener implements CartoonListCallback {

    final CollectInfoFragment f;
    /**
     * Passed unchanged as the chenren_code extra.
     */
    final int chenrenCode;

    CollectItemClickListener(CollectInfoFragment fragment, int i) {
        f = fragment;
        chenrenCode = i;
    }

    @Override
    public final void onCartoonListResult(LastUpdateCartoonListRecord.Result result) {
        Intent intent = new Intent(f.getActivity(), CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("chenren_code",chenrenCode);
        f.startActivity(intent);
        f.getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
        f.exitEditMode();
    }
}
