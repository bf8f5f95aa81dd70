package com.garriren.vvdcomic.ui.base;

/**
 * The layout modes that screens pass to BaseActivity.setThemeAndContent / initTheme.
 * MODE_DAY and MODE_NIGHT wrap the content in the toolbar shell (activity_base_day /
 * activity_base_night); any other mode sets the bare layout. The screen names below are the
 * modes each screen passes: those that call setTitle / setBackText / setActionItems get the
 * day toolbar, those that draw their own title bar get the bare layout.
 */
public final class ActivityFlags {

    public static final int MODE_UNSET = 0;
    public static final int MODE_DAY = 1;
    public static final int MODE_NIGHT = 2;
    /** No toolbar shell: the screen's layout is set as it is. */
    public static final int NO_TITLE = 3;

    // Screens with the toolbar shell.
    public static final int DEFAULT = MODE_DAY;
    public static final int DEFAULT_THEME = MODE_DAY;
    public static final int DEFAULT_TITLE = MODE_DAY;
    public static final int LIST_PAGE = MODE_DAY;
    public static final int PLAIN = MODE_DAY;
    public static final int PRIMARY = MODE_DAY;
    public static final int SECONDARY = MODE_DAY;
    public static final int TITLE_BAR = MODE_DAY;
    public static final int TITLE_ONLY = MODE_DAY;
    public static final int UPDATE_LIST = MODE_DAY;
    public static final int WITH_ACTIONS = MODE_DAY;
    public static final int WITH_BACK = MODE_DAY;
    public static final int WITH_TITLE = MODE_DAY;

    // Screens that draw their own title bar.
    public static final int ALT_THEME = NO_TITLE;
    public static final int CUSTOM = NO_TITLE;
    public static final int CUSTOM_TITLE = NO_TITLE;
    public static final int HOME = NO_TITLE;
    public static final int LOGIN_PAGE = NO_TITLE;
    public static final int MAIN_PAGE = NO_TITLE;
    public static final int NO_TITLE_BAR = NO_TITLE;
    public static final int USER_DETAIL = NO_TITLE;
    public static final int VIEW = NO_TITLE;

    private ActivityFlags() {
    }
}
