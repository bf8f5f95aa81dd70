/*
 * Supplies the pages of an AutoRollLayout's ViewPager. The page count comes from the layout's
 * pages list. Each page is a freshly inflated ImageView showing an error placeholder drawable,
 * which is added to the container here and removed from it in destroyItem.
 */
package com.garriren.vvdcomic.wedjet;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garriren.vvdcomic.R;

final class AutoRollAdapter extends PagerAdapter {
	final AutoRollLayout layout;
	AutoRollAdapter(AutoRollLayout layout){
		this.layout = layout;
	}
	
	@Override
	public int getCount() {
		// A null pages list counts as zero pages rather than throwing.
		if (null == layout.pages) {
			return 0;
		}

		return layout.pages.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) LayoutInflater
				.from(layout.getContext()).inflate(
						R.layout.layout_rollitem, null);

		imageView.setImageResource(R.drawable.pictureerror);

		container.addView(imageView);

		return imageView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return arg0 == arg1;
	}

}
