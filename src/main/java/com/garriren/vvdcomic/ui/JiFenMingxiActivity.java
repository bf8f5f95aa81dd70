/*
 * Shows point details in two tabs. onCreate restores goldInfo from the gold_info JSON that
 * JiFenActivity saves, then asks ApiRequests for the user's coin info through a MyJiFenUpdater
 * built with this activity. initFragments is package-private and never called in this class, so
 * the pager gets its adapter only when outside code calls it. Once it has, onClick switches pages
 * and the tab highlight together.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.mainFragment.MyJiFenFragment;
import com.garriren.vvdcomic.ui.mainFragment.PointsHistoryFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;

import java.util.Arrays;
import java.util.List;

public class JiFenMingxiActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.iv_jifen_chongzhi, needClick = true)
    private ImageView iv_jifen_chongzhi;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.view_pager)
    ViewPager view_pager;
    @ViewInject(id = R.id.tv_tab1, needClick = true)
    private TextView tv_tab1;
    @ViewInject(id = R.id.tv_tab3, needClick = true)
    private TextView tv_tab3;

    @ViewInject(id = R.id.view_hua1)
    private TextView view_hua1;

    @ViewInject(id = R.id.view_hua3)
    private TextView view_hua3;

    List<? extends BaseFragment2> fragments;
    MingxiPagerAdapter pagerAdapter;

    MyJiFenFragment firstFragment;
    PointsHistoryFragment secondFragment;

    /**
     * Parsed from SharedPrefs in onCreate, so it holds the last saved snapshot, not the server
     * reply.
     */
    GoldInfoRecord goldInfo;
    @ViewInject(id = R.id.my_jifen)
    TextView my_jifen;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.CUSTOM_TITLE, R.layout.activity_ji_fen_mingxi);
        ThemeUtil.applyTheme(this, R.color.theme_color);

        goldInfo = GsonHolder.get().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
        // The request is sent only after goldInfo has been assigned, so anything run from the
        // callback sees that value.
        ApiRequests.requestUserCoinInfo(this, new MyJiFenUpdater(this));
    }

    /**
     * Two tabs: tv_tab1 is index 0 and tv_tab3 is index 1; any other value leaves both unselected.
     */
    void selectTab(int index) {
        tv_tab1.setSelected(index == 0);
        tv_tab3.setSelected(1 == index);
        view_hua1.setBackgroundColor(index == 0 ? getResources().getColor(R.color.hua_color) : getResources().getColor(R.color.transparent));
        view_hua3.setBackgroundColor(1 == index ? getResources().getColor(R.color.hua_color) : getResources().getColor(R.color.transparent));
    }

    /**
     * ViewInject supplies the views, but the pager gets its adapter only here; selectTab(0)
     * matches the pager's default first page.
     */
    void initFragments() {
        firstFragment = new MyJiFenFragment();
        secondFragment = new PointsHistoryFragment();
        fragments = Arrays.asList(new BaseFragment2[]{firstFragment, secondFragment});
        pagerAdapter = new MingxiPagerAdapter(this, getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new MingxiPageChangeListener(this));
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Moves the pager and then updates the tab highlight directly, mapping tv_tab1 to 0 and
        // tv_tab3 to 1.
        if (v.getId() == R.id.tv_tab1 || v.getId() == R.id.tv_tab3) {//点击标签
            int index = 0;
            if (v.getId() == R.id.tv_tab1) {
                index = 0;
            } else {
                index = 1;
            }
            view_pager.setCurrentItem(index);
            selectTab(index);
        } else if (v.getId() == R.id.tv_back_arrow) {
            finish();
        } else if (v.getId() == R.id.iv_jifen_chongzhi) {
            //积分充值
            ActivityNavigator.startActivityWithTransition(this, ChargeActivity.class);
        }
    }
}
