/*
 * Plain holder pairing a header view with its item id and list position.
 */
package com.garriren.vvdcomic.wedjet;

import android.view.View;

final  class HeaderInfo {
    public View view;
    public long itemId;
    public int position;
}
