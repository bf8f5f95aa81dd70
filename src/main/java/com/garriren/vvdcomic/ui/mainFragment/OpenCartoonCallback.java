/*
 * Receives a cartoon result, closes the loading dialog and starts CartoonInfoAndCatalogActivity
 * with the result and the chenren code as extras. It uses a slide transition and then ends edit
 * mode on the fragment.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.CartoonListCallback;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.util.LoadingDialog;

final class OpenCartoonCallback implements CartoonListCallback {
    final CollectInfoFragmentNew fragment;
    final int chenrenCode;

    OpenCartoonCallback(CollectInfoFragmentNew fragment, int chenrenCode) {
        this.fragment = fragment;
        this.chenrenCode = chenrenCode;
    }

    @Override
    public void onCartoonListResult(LastUpdateCartoonListRecord.Result r) {
        LoadingDialog.dismiss();
        Intent intent = new Intent(this.fragment.getActivity(), CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", r);
        // chenrenCode is fixed at construction, so each callback carries the code of the request
        // that created it.
        intent.putExtra("chenren_code", this.chenrenCode);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
        this.fragment.exitEditMode();
    }
}
