/*
 * FragmentActivity base whose finish hides the soft keyboard and replaces the exit animation with
 * a slide to the right, unless a subclass clears animateFinish.
 */
package com.garriren.vvdcomic.ui.base;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SoftInputUtils;

@SuppressLint("Registered")
public class BaseActivity1 extends FragmentActivity {

    /**
     * 关闭界面后页面动画的变化
     * 是否有移动的动画
     */
    protected boolean animateFinish;

    /**
     * animateFinish starts true, so the slide plays by default.
     */
    public BaseActivity1() {
        animateFinish = true;
    }

    protected boolean enableTransition = true;

    @Override
    public void finish() {
        super.finish();
        SoftInputUtils.hideKeyboard(this);
        if (animateFinish) {
            overridePendingTransition(R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
    }

}
