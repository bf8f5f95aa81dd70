/*
 * Click handler that opens LocalCartoonActivity from the fragment's activity for a result, using
 * request code 1234 and the same slide transition used elsewhere.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;
import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.LocalCartoonActivity;

final class OpenLocalClickListener implements View.OnClickListener {
    final CollectInfoFragmentNew fragment;

    OpenLocalClickListener(CollectInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), LocalCartoonActivity.class);
        // Because the activity starts the request, the result comes back to the activity's
        // onActivityResult and not to the fragment's.
        this.fragment.getActivity().startActivityForResult(intent, 1234);
        this.fragment.getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
    }
}
