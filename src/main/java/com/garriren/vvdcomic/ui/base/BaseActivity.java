/*
 * Base activity that applies the saved day or night setting and can wrap the subclass layout in a
 * shared toolbar layout. It also offers toolbar setters for the title, the back text and up to
 * three action buttons. A subclass calls setThemeAndContent or initTheme once, early. That call
 * records themeMode, inflates the wrapper, finds the toolbar views through initViews, runs view
 * injection and marks the window secure. The toolbar setters depend on that order: they check
 * themeMode through rejectIfDisabled and use the view fields and inflater that only the wrapped
 * branch fills in. Finishing hides the keyboard and can play a slide-out animation.
 */
package com.garriren.vvdcomic.ui.base;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.like.nightmodel.NightModelManager;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.SoftInputUtils;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.List;

/**
 * Activity 的基类。
 */

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Stays MODE_UNSET until one of the two setup methods runs; rejectIfDisabled reads it to
     * refuse toolbar calls made too early.
     */
    private int themeMode = ActivityFlags.MODE_UNSET;

    /**
     * 关闭界面后页面动画的变化
     * 是否有移动的动画
     */
    protected boolean animateFinish;

    /**
     * Toolbar 上的 返回键是否可用.
     */
    protected boolean backEnabled;

    /**
     * Wrapper inflated from the day or night base layout; the subclass content goes inside it, and
     * initViews searches it for the toolbar views.
     */
    private LinearLayout rootLayout;
    private TextView backButton;
    private TextView rightButton;
    private FrameLayout iconContainer;
    private ImageView icon;
    public TextView centerTitle;
    private TextView titleView;
    /**
     * 操作按钮的容器
     */
    protected LinearLayout contentContainer;
    protected View toolbar;
    private LayoutInflater inflater;

    /**
     * By default the back button closes the activity and finish plays the slide animation; a
     * subclass may clear either flag after construction.
     */
    public BaseActivity() {
        backEnabled = true;
        animateFinish = true;
    }

    /**
     * 设置 Activity 的 ToolBar 主题
     *
     * @param themeMode   the theme mode
     * @param contentView the content view id
     */
    protected final void setThemeAndContent(int themeMode, int contentView) {
        this.themeMode = themeMode;

        // The global night preference chooses the model applied here, whatever themeMode is;
        // themeMode only picks the wrapper layout.
        boolean isNight = SharedPrefs.getBoolean2("is_night");
        if (isNight) {
            NightModelManager.getInstance().applyNightModel(this);
        } else {
            NightModelManager.getInstance().applyDayModel(this);
        }

        if (ActivityFlags.MODE_DAY == this.themeMode || ActivityFlags.MODE_NIGHT == this.themeMode) {
            this.inflater = LayoutInflater.from(this);
            rootLayout = (LinearLayout) inflater.inflate(
                    ActivityFlags.MODE_DAY == this.themeMode
                            ? R.layout.activity_base_day
                            : R.layout.activity_base_night,
                    null);
            // attachToRoot true adds the subclass layout as a child of the wrapper, after the
            // toolbar views it already holds.
            inflater.inflate(contentView, rootLayout, true);
            setContentView(rootLayout);
            //设置 theme
            ThemeUtil.applyTheme(this, R.color.primary);
            // Must follow setContentView so the lookups see the finished hierarchy; in the else
            // branch it is skipped and every toolbar field stays null.
            initViews();
        } else {
            setContentView(contentView);
        }

        ViewInjector.injectActivityViews(this);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 初始化 Toolbar 上的 titlebar.
     */
    private void initViews() {
        toolbar = rootLayout.findViewById(R.id.toolbar);
        backButton = (TextView) rootLayout.findViewById(R.id.back_button);
        rightButton = (TextView) rootLayout.findViewById(R.id.right_button);
        centerTitle = (TextView) rootLayout.findViewById(R.id.toolbar_title);
        iconContainer = (FrameLayout) rootLayout.findViewById(R.id.toolbar_icon_container);
        icon = (ImageView) rootLayout.findViewById(R.id.toolbar_icon);
        titleView = (TextView) rootLayout.findViewById(R.id.toolbar_subtitle);
        contentContainer = (LinearLayout) rootLayout.findViewById(R.id.activity_content);
        //设置点击事件
        backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * 返回按钮,关闭
     */
    private void onBackClick(View v) {
        // backEnabled lets a subclass keep the back button visible but make taps do nothing.
        if (v.getId() == R.id.back_button) {
            if (backEnabled) {
                finish();
            }
        }
    }

    /**
     * 通知点击监听
     */
    private static void notifyItemClick(OnItemClickListener onItemClickListener, int pos, View v) {
        // A null listener makes taps no-ops; the tapped view is ignored and only the index reaches
        // the callback.
        if (onItemClickListener != null) {
            onItemClickListener.clickPosition(pos);
        }
    }

    /**
     * 标题
     */
    protected final void setTitle(String title) {
        if (rejectIfDisabled()) {
            return;
        }
        titleView.setText(title);

        // Titles longer than six characters mark the view selected: "Comic" (5) stays unselected,
        // while "My Library" (10) is selected. Null or empty also clears selection.
        if (TextUtils.isEmpty(title) || title.length() <= 6) {
            titleView.setSelected(false);
        } else {
            titleView.setSelected(true);
        }
    }

    /**
     * 添加最多三个操作按钮
     */
    protected final void setActionItems(List<Object> actionItems, OnItemClickListener onItemClickListener) {
        if (rejectIfDisabled()) {
            return;
        }
        // Stops after indexes 0, 1 and 2, so extra items are ignored. An item that is neither
        // Integer nor String still uses up its index: for [icon, "Save", 42L, "More"], index 2
        // adds nothing and "More" is never shown.
        for (int i = 0; i < actionItems.size() && i <= 2; i++) {
            Object obj = actionItems.get(i);
            View view = null;
            if (obj instanceof Integer) {
                // With attachToRoot false, inflate returns the new button, which is added to
                // contentContainer below and gets its own listener.
                view = inflater.inflate(R.layout.toolbar_item_button, contentContainer, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                imageView.setImageResource((Integer) obj);
            } else if (obj instanceof String) {
                view = inflater.inflate(R.layout.toolbar_item_text_button, contentContainer, false);
                TextView btn = (TextView) view.findViewById(R.id.button);
                btn.setText((String) obj);
                // Text colour follows themeMode rather than the night preference.
                btn.setTextColor(ActivityFlags.MODE_NIGHT == themeMode
                        ? getResources().getColor(R.color.night_text_primary)
                        : getResources().getColor(R.color.activity_title_color));
            }
            if (view != null) {
                contentContainer.addView(view);
                // pos is the index in actionItems, not the child index in contentContainer, so
                // callers match clicks against their own list.
                final int pos = i;
                view.setOnClickListener(v -> BaseActivity.notifyItemClick(onItemClickListener, pos, v));
            }
        }
    }

    private boolean rejectIfDisabled() {
        if (ActivityFlags.MODE_UNSET == themeMode) {
            LogUtil.showToast(getResources().getString(R.string.error_mode_not_set));
            return true;
        }
        return false;
    }

    /**
     * 左键 返回的文字
     *
     * @param label 返回内容
     */

    protected final void setBackText(String label) {
        if (rejectIfDisabled()) {
            return;
        }
        backButton.setText(label);
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition right after super.finish replaces the default exit
        // animation for this close.
        super.finish();
        SoftInputUtils.hideKeyboard(this);
        if (animateFinish) {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    /**
     * 设置主题并加载默认布局
     *
     * @param themeMode 主题
     */
    protected final void initTheme(int themeMode) {
        // Same sequence as setThemeAndContent, but the shared activity_base layout is the content
        // and primary_variant is the theme colour. Unlike setThemeAndContent, the unwrapped branch
        // also applies that colour.
        this.themeMode = themeMode;
        boolean isNight = SharedPrefs.getBoolean2("is_night");
        if (isNight) {
            NightModelManager.getInstance().applyNightModel(this);
        } else {
            NightModelManager.getInstance().applyDayModel(this);
        }

        if (ActivityFlags.MODE_DAY == this.themeMode || ActivityFlags.MODE_NIGHT == this.themeMode) {
            this.inflater = LayoutInflater.from(this);
            rootLayout = (LinearLayout) inflater.inflate(
                    ActivityFlags.MODE_DAY == this.themeMode
                            ? R.layout.activity_base_day
                            : R.layout.activity_base_night,
                    null);
            inflater.inflate(R.layout.activity_base, rootLayout, true);
            setContentView(rootLayout);
            //设置 theme
            ThemeUtil.applyTheme(this, R.color.primary_variant);
            initViews();
        } else {
            setContentView(R.layout.activity_base);
            ThemeUtil.applyTheme(this, R.color.primary_variant);
        }

        ViewInjector.injectActivityViews(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

}
