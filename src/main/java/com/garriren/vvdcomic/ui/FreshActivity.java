/*
 * Sets up a section list and a refresh layout whose listener calls finishRefresh() on that same
 * layout, and also registers a FreshLoadMoreListener built on this activity. The class extends
 * Activity directly, so it sets its own content view and status bar colour instead of going through
 * BaseActivity.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
import android.os.Bundle;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.wedjet.PinnedSectionListView;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FreshActivity extends Activity {

	/**
	 * Ignores the layout argument and calls finishRefresh() on the instance that onCreate found by
	 * id.
	 */
	static private void finishRefresh(RefreshLayout refreshLayout, RefreshLayout layout) {

		refreshLayout.finishRefresh();

	}

	/**
	 * Filled with 0 through 19 once, when the class loads. Because it is static, every instance
	 * shares it.
	 */
	static List<Integer> indexes = new ArrayList<>();
	
	static {
		for (int i=0;i<20;i++){
			indexes.add(i);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_fresh);
		ThemeUtil.applyTheme(this,R.color.grey_500);
		
		PinnedSectionListView listView = ((PinnedSectionListView)findViewById(R.id.listview));
		listView.setAdapter(new SectionListAdapter(this, (byte) 0));
		
		RefreshLayout refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
			    finishRefresh(refreshLayout,layout);
		});
		refreshLayout.setOnLoadMoreListener(new FreshLoadMoreListener(this));

		
	}

}
