/*
 * Caches the text view of an even section row; SectionListAdapter assigns textView right after
 * creating it, then keeps the holder in the row's tag.
 */
package com.garriren.vvdcomic.ui;

import android.widget.TextView;

final class FreshEvenViewHolder {

   TextView          textView;

   final FreshActivity activity;

   private FreshEvenViewHolder(FreshActivity activity) {
		this.activity = activity;
	}

   FreshEvenViewHolder(FreshActivity activity, byte unused) {
		this(activity);
	}

}
