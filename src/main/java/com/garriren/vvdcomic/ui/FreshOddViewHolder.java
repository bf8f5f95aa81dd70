/*
 * Caches the text view of an odd section row; SectionListAdapter sets textView after construction
 * and stores the holder in the view tag.
 */
package com.garriren.vvdcomic.ui;

import android.widget.TextView;

final class FreshOddViewHolder {
   TextView          textView;

   final FreshActivity activity;

   private FreshOddViewHolder(FreshActivity activity) {
		this.activity = activity;
	}

   FreshOddViewHolder(FreshActivity activity, byte unused) {
		this(activity);
	}
}
