/*
 * Supplies one MainFragment2 page per title to a ViewPager. Each page is created with its title as
 * the third argument and recorded in the fragments map under its position, and getPageTitle
 * returns the same title.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TabPagerAdapter extends FragmentPagerAdapter {
	final MainFragment outer;
	Map<Integer, Fragment> fragments=new HashMap<Integer, Fragment>();
	List<String> titles;
	FragmentManager fragmentManager;
	public TabPagerAdapter(MainFragment outer, FragmentManager fm, List titles) {
		super(fm);
		this.outer=outer;
		this.titles = titles;
		this.fragmentManager=fm;
	}

	/**
	 * Because the body is empty, pages are not detached when they leave the pager's offscreen
	 * window.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
	
	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Since getCount equals titles.size(), in-range positions pass through the modulo
		// unchanged. A repeated call replaces the map entry for that position with a new fragment.
		position = position % titles.size();
		Log.d("main","getItem..position="+position);
		Fragment fragment = MainFragment2.newInstance("", "", titles.get(position));
		fragments.put(position,fragment);

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		position = position % titles.size();
		return titles.get(position);
	}

}
