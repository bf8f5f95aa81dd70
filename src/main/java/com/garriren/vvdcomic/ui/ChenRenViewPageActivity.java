/*
 * Holds two fragments in a ViewPager and keeps two tab labels and their underline views in step
 * with the current page. A tab click highlights that tab through selectTab and moves the pager to
 * the same index. Page changes go to a listener built with this activity.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.mainFragment.BiaoQianListFragment;
import com.garriren.vvdcomic.ui.mainFragment.CartoonPagedFragment;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.Arrays;
import java.util.List;

public class ChenRenViewPageActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.tv_tab1, needClick = true)
	private TextView tv_tab1;
	@ViewInject(id = R.id.tv_tab3, needClick = true)
	private TextView tv_tab3;
	
	@ViewInject(id = R.id.view_hua1)
	private TextView view_hua1;
	@ViewInject(id = R.id.view_hua3)
	private TextView view_hua3;
	
	@ViewInject(id = R.id.view_pager)
	private ViewPager view_pager;
	ChenRenPagerAdapter pagerAdapter;
	
	/**
	 * Index 0 is BiaoQianListFragment and index 1 is CartoonPagedFragment, matching the tab
	 * indices used by selectTab and onClick.
	 */
	List<? extends BaseFragment2> fragments;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeAndContent(ActivityFlags.TITLE_BAR, R.layout.activity_chenren_viewpage);
		setBackText(getResources().getString(R.string.main_title));
		setTitle(getResources().getString(R.string.chanren_tip));
		// The first tab is highlighted before the pager adapter is attached.
		selectTab(0);
		fragments = Arrays.asList(
				new BiaoQianListFragment()
				,new CartoonPagedFragment()
				); // Fragment object creation
        pagerAdapter = new ChenRenPagerAdapter(this, getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.setOnPageChangeListener(new ChenRenPageChangeListener(this));
	}

	/**
	 * Marks the chosen tab as selected and gives its underline the app_header2 color, giving the
	 * other underline bg_color. For example, 1 selects tv_tab3 and colors view_hua3, and resets
	 * tv_tab1 and view_hua1.
	 */
	void selectTab(int figIndex){
		tv_tab1.setSelected(0 == figIndex);
		tv_tab3.setSelected(1 == figIndex);
		view_hua1.setBackgroundColor(0 == figIndex? getResources().getColor(R.color.app_header2):getResources().getColor(R.color.bg_color));
		view_hua3.setBackgroundColor(1 == figIndex? getResources().getColor(R.color.app_header2):getResources().getColor(R.color.bg_color));
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == tv_tab1.getId() || v.getId() == tv_tab3.getId()){
			// One of the two branches below always sets this, since the outer condition checked
			// both ids.
			int fragIndex = 0;
			if(v.getId() == tv_tab1.getId()){
				fragIndex = 0;
			}else if(v.getId() == tv_tab3.getId()){
				fragIndex = 1;
			}
			selectTab(fragIndex);
			// Moves the pager to match the highlighted tab.
			view_pager.setCurrentItem(fragIndex);
		}
	}

}
