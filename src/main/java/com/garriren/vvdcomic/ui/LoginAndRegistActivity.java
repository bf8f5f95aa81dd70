/*
 * Hosts sign-in and registration in a window that is full width but only as tall as its content.
 * onCreate builds the account-login, register and login-method fragments, gives them to two
 * pagers, and picks the starting tab from the "code" intent extra. Each sign-in route shows a
 * loading dialog and passes the server's reply to a callback object. Account login ends in
 * onLoginResult, which stores the nickname, sets result 1003 and closes the activity on success.
 * loginByType records the chosen route in loginType, then either starts the account flow or
 * installs a listener that later leads to one of the static login methods.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.common.client.ClientHolder;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.model.record.UserInfoRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.mainFragment.LoginAccountFragment;
import com.garriren.vvdcomic.ui.mainFragment.LoginMethodFragment;
import com.garriren.vvdcomic.ui.mainFragment.RegisterFragment;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.util.share.GoogleListenerHolder;
import com.garriren.vvdcomic.util.share.LineListenerHolder;
import com.garriren.vvdcomic.util.share.LineLoginHelper;
import com.garriren.vvdcomic.util.share.ShareListenerHolder;
import com.garriren.vvdcomic.util.share.SignInServices;
import com.garriren.vvdcomic.util.share.LoginRequests;

import java.util.Arrays;
import java.util.List;

public class LoginAndRegistActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.login_third_ll)
    LinearLayout login_third_ll;
    @ViewInject(id = R.id.tv_tab1, needClick = true)
    private TextView tv_tab1;
    @ViewInject(id = R.id.tv_tab3, needClick = true)
    private TextView tv_tab3;
    @ViewInject(id = R.id.view_hua1)
    private TextView view_hua1;
    @ViewInject(id = R.id.view_hua3)
    private TextView view_hua3;
    @ViewInject(id = R.id.view_pager2)
    private ViewPager view_pager2;
    @ViewInject(id = R.id.view_pager)
    ViewPager view_pager;
    @ViewInject(id = R.id.login_register_ll)
    LinearLayout login_register_ll;

    @ViewInject(id = R.id.close_ll, needClick = true)
    private LinearLayout close_ll;
    @ViewInject(id = R.id.close_ll_third, needClick = true)
    private LinearLayout close_ll_third;
    /**
     * onCreate fills these lists: fragments holds the login fragment and then the register
     * fragment, and thirdPartyFragments holds only the login-method fragment.
     */
    List<? extends BaseFragment2> fragments;
    List<? extends BaseFragment2> thirdPartyFragments;
    LoginAccountFragment loginFragment;
    RegisterFragment registerFragment;
    LoginMethodFragment thirdPartyFragment;
    ThirdPartyPagerAdapter thirdPartyPagerAdapter;
    LoginPagerAdapter loginPagerAdapter;

    /**
     * onCreate replaces this default with the "code" extra, which may be null. Only "1" selects
     * the second tab; null, empty or any other value selects the first.
     */
    String initialTab = "0";

    /**
     * Starts account login through loginFragment with a LoginNewCallback bound to this activity.
     * It relies on onCreate having already created loginFragment.
     */
    final void initViews() {
        this.loginFragment.login(new LoginNewCallback(this));
    }

    /**
     * Failure path of requestUserInfo. It dismisses the dialog that method showed, so the screen
     * is not left blocked, then shows a generic error toast.
     */
    private void onLoginError(VolleyError e) {
        LoadingDialog.dismiss();
        Toast.makeText(this, getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
    }

    private void onLoginResult(UserInfoRecord userInfoRecord) {
        // Success needs all three: a non-null record, a non-null result and code 1000. For
        // example, code 1000 with a null result still takes the error branch.
        if (userInfoRecord != null && userInfoRecord.result != null && 1000 == userInfoRecord.code) {
            SharedPrefs.put("login_nickname", userInfoRecord.result.nickName);
            Toast.makeText(this, getString(R.string.login_sucsess), Toast.LENGTH_SHORT).show();
            LoadingDialog.dismiss();
            // Result code 1003 is what the calling screen receives on a successful login; the
            // dialog is dismissed before finish.
            setResult(1003);
            finish();
        } else {
            LoadingDialog.dismiss();
            Toast.makeText(this, getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
        }
    }

    // Each third-party sign-in shows a loading dialog, then sends the account id and token to the server.
    static void loginWithFacebook(LoginAndRegistActivity activity, FBInfoBean bean) {
        LoadingDialog.show(activity, activity.getString(R.string.srl_header_loading));
        LoginRequests.loginWithProvider(ClientHolder.get(activity), "fb", bean.id, bean.token,
                new FacebookLoginCallback(activity, bean));
    }

    static void loginWithGoogle(LoginAndRegistActivity activity, GoogleInfoBean bean) {
        LoadingDialog.show(activity, activity.getString(R.string.srl_header_loading));
        LoginRequests.loginWithProvider(ClientHolder.get(activity), "google", bean.personId, bean.idtoken,
                new GoogleLoginCallback2(activity, bean));
    }

    /**
     * Builds the UserInfoRecord input from value and sends it. Success goes to onLoginResult and
     * failure to onLoginError, and both dismiss the dialog shown here.
     */
    static void requestUserInfo(LoginAndRegistActivity activity, String value) {
        LoadingDialog.show(activity, activity.getString(R.string.srl_header_loading));
        RequestManager.request(new ApiRequest<UserInfoRecord>(false, UserInfoRecord.Input.buildInput(value),
                record -> activity.onLoginResult(record), e -> activity.onLoginError(e)));
    }

    /**
     * Unlike the login routes, no loading dialog is shown here; the LoginResetCallback handles
     * the reply.
     */
    static void startRegister(LoginAndRegistActivity activity) {
        activity.registerFragment.register(new LoginResetCallback(activity));
    }

    /**
     * Unlike the other routes, this one also sends bean.tokenSecret through loginWithSecret. The
     * account id and token come from the bean's personId and idtoken fields.
     */
    static void loginWithTwitter(LoginAndRegistActivity activity, GoogleInfoBean bean) {
        LoadingDialog.show(activity, activity.getString(R.string.srl_header_loading));
        LoginRequests.loginWithTwitter(ClientHolder.get(activity), "twitter", bean.personId, bean.idtoken,
                bean.tokenSecret, new TwitterLoginCallback(activity, bean));
    }

    static void loginWithLine(LoginAndRegistActivity activity, GoogleInfoBean bean) {
        LoadingDialog.show(activity, activity.getString(R.string.srl_header_loading));
        LoginRequests.loginWithProvider(ClientHolder.get(activity), "line", bean.personId, bean.idtoken,
                new LineLoginCallback(activity, bean));
    }

    /**
     * Index 0 selects tv_tab1 and gives view_hua1 main_red_color while view_hua3 gets
     * write_cccccc; index 1 is the reverse. Any other index deselects both tabs.
     */
    final void updateTabs(int i) {
        tv_tab1.setSelected(i == 0);
        tv_tab3.setSelected(1 == i);
        view_hua1.setBackgroundColor(i == 0 ? getResources().getColor(R.color.main_red_color) : getResources().getColor(R.color.write_cccccc));
        view_hua3.setBackgroundColor(1 == i ? getResources().getColor(R.color.main_red_color) : getResources().getColor(R.color.write_cccccc));
    }

    /**
     * Holds the last value passed to loginByType; 0 until that method is called.
     */
    public int loginType = 0;

    /**
     * Type 0 starts account login at once and type 2 starts a Line login at once. Types 1, 5 and 3
     * install a listener in a holder, then start that service's sign-in, which answers it. Any other
     * type only updates loginType.
     */
    public final void loginByType(int type) {
        loginType = type;
        if (type == 0) {
            initViews();
        } else if (type == 1) {
            ShareListenerHolder.setListener(new FacebookInfoCallback(LoginAndRegistActivity.this));
            SignInServices.facebook(this);
        } else if (type == 5) {
            GoogleListenerHolder.setListener(new GoogleInfoCallback(LoginAndRegistActivity.this));
            SignInServices.google(this);
        } else if (type == 2) {
            LineLoginHelper.loginWithLine(LoginAndRegistActivity.this, new GoogleLoginCallback(LoginAndRegistActivity.this));
        } else if (type == 3) {
            LineListenerHolder.setListener(new GoogleBindCallback(LoginAndRegistActivity.this));
            SignInServices.twitter(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // A tab click turns tv_tab1 into 0 and tv_tab3 into 1, then moves view_pager and recolours
        // the tabs together so they stay in step. Both close buttons finish without setting a
        // result.
        if (view.getId() == R.id.tv_tab1 || view.getId() == R.id.tv_tab3) {
            int i = view.getId() == R.id.tv_tab1 ? 0 : 1;
            view_pager.setCurrentItem(i);
            updateTabs(i);
        } else if (view.getId() == R.id.close_ll) {
            finish();
        } else if (view.getId() == R.id.close_ll_third) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before setContentView so the activity fills the width but takes only its
        // content's height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(R.layout.activity_login_and_register);
        // Must come after setContentView so the ids resolve; every @ViewInject field used below is
        // filled here.
        ViewInjector.injectActivityViews(this);
        initialTab = getIntent().getStringExtra("code");
        loginFragment = new LoginAccountFragment();
        registerFragment = new RegisterFragment();
        thirdPartyFragment = new LoginMethodFragment();

        fragments = Arrays.asList(new BaseFragment2[]{loginFragment, registerFragment});
        thirdPartyFragments = Arrays.asList(new LoginMethodFragment[]{thirdPartyFragment});
        // view_pager2 gets the login-method adapter and view_pager gets the login/register
        // adapter. The tab clicks and the page-change listener act on view_pager.
        thirdPartyPagerAdapter = new ThirdPartyPagerAdapter(this, getSupportFragmentManager());
        view_pager2.setAdapter(thirdPartyPagerAdapter);
        loginPagerAdapter = new LoginPagerAdapter(this, getSupportFragmentManager());
        view_pager.setAdapter(loginPagerAdapter);

        view_pager.addOnPageChangeListener(new LoginPageChangeListener(this));
        // isEmpty is checked first so a missing extra never reaches equals.
        if (!TextUtils.isEmpty(initialTab) && initialTab.equals("1")) {
            updateTabs(1);
            view_pager.setCurrentItem(1);
        } else {
            updateTabs(0);
            view_pager.setCurrentItem(0);
        }
        // Each fragment gets a listener that calls back into this activity; the fragments
        // themselves were created above.
        loginFragment.loginTypeListener = new LoginStateListener(this);
        registerFragment.listener = new LoginReloadListener(this);
        thirdPartyFragment.loginTypeListener = new LoginPageSwitchListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
