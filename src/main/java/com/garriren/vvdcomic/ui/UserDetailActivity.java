/*
 * Shows another user's profile: avatar, name, three counters, a three-column grid of their
 * favorite cartoons, and two embedded fragments for followed users and fans. onCreate reads
 * userId, name, sex and headImg from the intent and sends one UserInfoRecord request. Whether that
 * request succeeds or fails, the result (or null) goes to showFavorites and to both fragments. The
 * care and good buttons send toggle requests only for logged-in users and otherwise open the login
 * screen; on code 1000 they update UserSessionHelper's stored ids, the icon and the matching
 * counter locally.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CareRecord;
import com.garriren.vvdcomic.model.record.GoodRecord;
import com.garriren.vvdcomic.model.record.UserCartoonsRecord;
import com.garriren.vvdcomic.model.record.UserInfoRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.mainFragment.DetailFenSiFragment;
import com.garriren.vvdcomic.ui.mainFragment.DetailGuanZhuFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    
    @ViewInject(id = R.id.iv_head)
    private ImageView iv_head;
    
    @ViewInject(id = R.id.tv_care, needClick = true)
    private TextView tv_care;
    
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    
    @ViewInject(id = R.id.iv_right, needClick = true)
    private ImageView iv_right;  //关注
    
    @ViewInject(id = R.id.iv_right1, needClick = true)
    private ImageView iv_right1;  //赞
    
    @ViewInject(id = R.id.tv_title_center)
    private TextView tv_title_center;
    
    @ViewInject(id = R.id.tv_get_care)
    private TextView tv_get_care;
    
    @ViewInject(id = R.id.tv_get_fensi)
    private TextView tv_get_fensi;
    
    @ViewInject(id = R.id.tv_get_good)
    private TextView tv_get_good;
    /**
     * Both fragments are looked up by id in the layout, so they must be present there before the
     * profile result arrives.
     */
    DetailFenSiFragment fensiFragment;
    DetailGuanZhuFragment guanzhuFragment;

    private UserDetailAdapter adapter;
    /**
     * Key for every request and session lookup on this screen, read from the "userId" extra.
     */
    String userId;
    private String userName;
    private String sex;
    private String headImg;
    private int pageSize = 6;
    /**
     * Holds the favoriteId of the last valid favorite shown; it starts empty.
     */
    private String lastFavoriteId = "";
    /**
     * Grid rows in display order, rebuilt in full by showFavorites and showEmptyFavorites.
     */
    List<UserDetailItem> items = new ArrayList<UserDetailItem>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.USER_DETAIL, R.layout.activity_user_detail);


        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        headImg = getIntent().getStringExtra("headImg");

        ThemeUtil.applyTheme(this, R.color.fragment_bg);

        fensiFragment = (DetailFenSiFragment)getSupportFragmentManager().findFragmentById(R.id.detail_fensi);
        fensiFragment.setListener(new FensiListener(this));

        guanzhuFragment = (DetailGuanZhuFragment)getSupportFragmentManager().findFragmentById(R.id.detail_guanzhu);

        if(!TextUtils.isEmpty(headImg)){
            ImageLoader.loadDefaultImage(this, headImg, iv_head);
        }else{
            iv_head.setImageResource(R.mipmap.user_defalt_head);
        }
        tv_title_center.setText(userName);
        // "2".equals copes with a null extra; only the exact value "2" selects the title.
        tv_title_center.setSelected("2".equals(sex));

        recycler_view.addItemDecoration(new SpacingItemDecoration(this));
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);

        adapter = new UserDetailAdapter(this);
        recycler_view.setAdapter(adapter);

        // The only profile request. Its success and error handlers both fill the grid and the two
        // fragments, so those views are filled on every outcome.
        RequestManager.request(new ApiRequest<UserInfoRecord>(false,
                UserInfoRecord.Input.buildInput(userId),
                response -> onUserInfoLoaded(response), error -> onUserInfoError(error)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs one second after every resume, including a return from the login screen, so the
        // icons pick up session changes made elsewhere.
        iv_head.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        },1000);
    }

    private void initViews() {
        // A logged-out user always sees the not-cared icon and an unselected good icon.
        iv_right.setBackgroundResource(UserSessionHelper.isLoggedIn() && UserSessionHelper.isCaredCartoon(userId) ? R.mipmap.icon_detail_care : R.mipmap.icon_detail_not_care);
        iv_right1.setSelected(UserSessionHelper.isLoggedIn() && UserSessionHelper.isGoodCartoon(userId) ? true : false);
    }

    private void onUserInfoError(VolleyError error) {
        LogUtil.info(getResources().getString(R.string.net_work_error));
        // A failed request shows the empty grid and gives both fragments a null result.
        showFavorites((UserInfoRecord.Result)null);
        guanzhuFragment.showGuanZhuUsers(userId,null);
        fensiFragment.showFenSiUsers(userId,null);
    }

    private void onUserInfoLoaded(UserInfoRecord response) {
        if( response != null && response.result!= null && 1000 == response.code){
            tv_get_good.setText("" + response.result.goodCounts);
            tv_get_care.setText("" + response.result.toAttentionUserCount);
            tv_get_fensi.setText("" + response.result.fromAttentionUserCount);

        }else{
            LogUtil.info(getResources().getString(R.string.net_work_error));
        }
        // The result is passed on whenever it is non-null, even when the code was not 1000.
        UserInfoRecord.Result result = response != null ? response.result : null;
        showFavorites(result);
        guanzhuFragment.showGuanZhuUsers(userId,result);
        fensiFragment.showFenSiUsers(userId,result);
    }

    private void showFavorites(UserInfoRecord.Result result) {
        // Assumes favorites is non-null whenever result is.
        if( result != null && result.favorites.size() > 0){
            List<UserCartoonsRecord.Result> ffs = result.favorites;
            Iterator<UserCartoonsRecord.Result> it = ffs.iterator();
            while (it.hasNext()){
                UserCartoonsRecord.Result res = it.next();
                // Removes, in place from result.favorites, any entry that is null or lacks a
                // cartoonId or a name.
                if( res == null || TextUtils.isEmpty(res.cartoonId) || TextUtils.isEmpty(res.name)){
                    it.remove();
                }
            }
            if( ffs != null && ffs.size() > 0){
                lastFavoriteId = ffs.get(ffs.size() - 1).favoriteId;
                items.clear();
                // The list always starts with one (0, 0) item, followed by one type 1 item per
                // favorite.
                items.add(new UserDetailItem(0, 0));
                for (UserCartoonsRecord.Result r : ffs) {
                    items.add(new UserDetailItem(1, r));
                }
                // A (3, 1) item is added only when there are more than nine valid favorites: 10
                // favorites give 12 items, and 9 give 10.
                if(ffs.size() > 9){
                    items.add(new UserDetailItem(3, 1));
                }
                adapter.notifyDataSetChanged();
            }else{
                showEmptyFavorites();
            }
        } else {
            showEmptyFavorites();
        }
    }

    /**
     * Used when the profile failed and when it had no valid favorites. It gives the same leading
     * (0, 0) item plus one (2, null) item.
     */
    private void showEmptyFavorites() {
        items.clear();
        items.add(new UserDetailItem(0, 0));
        items.add(new UserDetailItem(2, null));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.tv_care:
                if (UserSessionHelper.isLoggedIn()) {
                    toggleCare();
                } else {
                    ActivityNavigator.startActivityWithTransition(this, LoginAndRegistActivity.class);
                }
                break;
            case R.id.iv_right:
                if (UserSessionHelper.isLoggedIn()) {
                    toggleCare();
                } else {
                    ActivityNavigator.startActivityWithTransition(this, LoginAndRegistActivity.class);
                }
                break;
            case R.id.iv_right1:
                if (UserSessionHelper.isLoggedIn()) {
                    // Action is 2 when the user is already marked good and 1 otherwise. It is
                    // captured so the callback knows which request was sent.
                    final int action = UserSessionHelper.isGoodCartoon(userId) ? 2 : 1;
                    RequestManager.request(new ApiRequest<GoodRecord>(false,
                            GoodRecord.Input.buildInput(userId,action),
                            response -> onGoodResult(action,response), error -> onGoodError(error)));
                } else {
                    ActivityNavigator.startActivityWithTransition(this, LoginAndRegistActivity.class);
                }
                
                break;
        
        }
    }

    private void onGoodError(VolleyError error) {
        LogUtil.showToast(getResources().getString(R.string.net_work_error));
    }

    private void onGoodResult(int action, GoodRecord response) {
        if( response != null && 1000 == response.code){
            LogUtil.showToast(getResources().getString(R.string.fav_success));
            // Session ids change only after code 1000, so a failure leaves the icon, the counter
            // and the stored ids untouched.
            UserSessionHelper.updateGoodIds(1 == action, userId);
            iv_right1.setSelected(action == 1);
            // The counter text must be a plain integer, or NumberFormatException is thrown. For
            // example "5" becomes "6" for action 1, and "0" stays "0" for action 2.
            int f = Integer.parseInt(tv_get_good.getText().toString());
            if(action == 1){
                f++;
            }else{
                if( f > 0){
                    f--;
                }
            }
            tv_get_good.setText(String.valueOf(f));
        }else{
            LogUtil.showToast(getResources().getString(R.string.fav_failure));
        }
    }

    final void toggleCare() {
        // -1 when already cared and 1 otherwise. This method doesn't check login; its callers do.
        final int action = UserSessionHelper.isCaredCartoon(userId) ? -1 : 1;
        RequestManager.request(new ApiRequest<CareRecord>(false,
                CareRecord.Input.buildInput(userId,action),
                response -> onCareResult(action, response), error -> onCareError(error)));
    }

    private void onCareError(VolleyError error) {
        LogUtil.showToast(getResources().getString(R.string.net_work_error));
    }

    private void onCareResult(int action, CareRecord response) {
        if( response != null && 1000 == response.code){
            LogUtil.showToast(getResources().getString(R.string.fav_success));
            UserSessionHelper.updateCareIds( 1 == action, userId);
            
            // Care changes the fan counter: "3" goes to "4" when caring, and it never drops below
            // 0 when uncaring.
            int f = Integer.parseInt(tv_get_fensi.getText().toString());
            if(action == 1){
                iv_right.setBackgroundResource(R.mipmap.icon_detail_care);
                f++;
            }else{
                iv_right.setBackgroundResource(R.mipmap.icon_detail_not_care);
                if( f > 0){
                    f--;
                }
            }
            tv_get_fensi.setText(String.valueOf(f));
            // Reloads the fans fragment so its list matches the new count.
            fensiFragment.refreshList();
        }else{
            LogUtil.showToast(getResources().getString(R.string.fav_failure));
        }
    }

}
