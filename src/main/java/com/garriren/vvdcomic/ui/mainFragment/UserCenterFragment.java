/*
 * Runs the user centre screen: the profile name and head image, a three-column route grid, a
 * night-mode toggle and links to other activities. onViewCreated registers with EventBus, loads
 * the routes and fetches the profile; the profile is stored in SharedPrefs, and both that callback
 * and onResume redraw from those prefs. Changing the head image takes several steps: a tap opens
 * the picker dialog, the result comes back as an ActivityResultEvent, the file is uploaded, the
 * server is told the key, and then the profile is reloaded. The nickname is edited through an
 * input dialog that calls updateNickname, and login or logout events redraw the header.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.b.b.DeviceInfo;
import com.qiniu.android.http.ResponseInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.QQUserBean;
import com.garriren.vvdcomic.model.WxInfoBean;
import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.model.record.UpdateUserRecord;
import com.garriren.vvdcomic.model.record.UserInfoRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.CaresActivity;
import com.garriren.vvdcomic.ui.ChargeActivity;
import com.garriren.vvdcomic.ui.JiFenMingxiActivity;
import com.garriren.vvdcomic.ui.LoginAndRegistActivity;
import com.garriren.vvdcomic.ui.MainActivity;
import com.garriren.vvdcomic.ui.QRActivity;
import com.garriren.vvdcomic.ui.RetroActionActivity;
import com.garriren.vvdcomic.ui.SettingActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActionDialog;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ActivityResultEvent;
import com.garriren.vvdcomic.util.AlertUtil;
import com.garriren.vvdcomic.util.BooleanHolder;
import com.garriren.vvdcomic.util.ClipboardUtils;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.PromoDialog;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UploadUtil;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserCenterFragment extends BaseFragment2 implements View.OnClickListener{

	@ViewInject(id=R.id.tv_chenren,needClick=true)
    private TextView tv_chenren;
	@ViewInject(id=R.id.iv_head, needClick=true)
	private RoundImageView iv_head;
	@ViewInject(id=R.id.tv_name, needClick=true)
	private TextView tv_name;
	@ViewInject(id=R.id.tv_care, needClick=true)
	private TextView tv_care;
	@ViewInject(id=R.id.ll_head, needClick=true)
	private LinearLayout ll_head;
	@ViewInject(id=R.id.tv_update, needClick=true)
	private TextView tv_update;
	@ViewInject(id=R.id.tv_xianlu, needClick=true)
	private TextView tv_xianlu;

	@ViewInject(id=R.id.xianlu_ll, needClick=true)
	private LinearLayout xianlu_ll;
	@ViewInject(id=R.id.xianlu_choose, needClick=true)
	private LinearLayout xianlu_choose;
	@ViewInject(id=R.id.login_register_ll)
	private LinearLayout login_register_ll;
	
	@ViewInject(id=R.id.tv_listen, needClick=true)
	private TextView tv_listen;
	@ViewInject(id=R.id.tv_night, needClick=true)
	private TextView tv_night;
	@ViewInject(id=R.id.tv_mingxi, needClick=true)
	private TextView tv_mingxi;
	@ViewInject(id=R.id.tv_chongzhi, needClick=true)
	private TextView tv_chongzhi;
	@ViewInject(id=R.id.tv_setting, needClick=true)
	private TextView tv_setting;
	@ViewInject(id=R.id.tv_qr_code, needClick=true)
	private TextView tv_qr_code;
	@ViewInject(id=R.id.tv_share, needClick=true)
	private TextView tv_share;
	@ViewInject(id=R.id.tv_report, needClick=true)
	private TextView tv_report;

	@ViewInject(id=R.id.recycle3)
	private RecyclerView recycle3;
	
	@ViewInject(id=R.id.login_btn,needClick=true)
    private Button login_btn;
	@ViewInject(id=R.id.register_btn,needClick=true)
	private Button register_btn;
	/**
	 * Shared with RouteAdapter and RouteItemClickListener, which read it by position;
	 * onViewCreated replaces this empty list with RouteUtil.getRouteList().
	 */
	List<RouteListRecord.Result> routes=new ArrayList<>();
	/**
	 * Package-visible because RouteItemClickListener writes the chosen route name into it.
	 */
	@ViewInject(id = R.id.tv_xianlu22, needClick = true)
    TextView tv_xianlu11;

	@ViewInject(id=R.id.tv_name_desc)
	private TextView tv_name_desc;
	/**
	 * Null until onViewCreated builds it, which is why onResume checks it before refreshing.
	 */
	RouteAdapter routeAdapter;
	
    public UserCenterFragment() {
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment is unregistered only in onDestroy, so onViewCreated can run again while
		// still registered; EventBus throws if the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		routes= RouteUtil.getRouteList();
        tv_xianlu11.setSelected(true);
        // The route label shows only when a route name has been saved; with nothing saved it is
        // hidden and takes no space.
        String xianlu_name=SharedPrefs.getString2("xianlu_name");
		if(!TextUtils.isEmpty(xianlu_name)){
		    tv_xianlu11.setText(xianlu_name);
		    tv_xianlu11.setVisibility(View.VISIBLE);
        }else {
		    tv_xianlu11.setVisibility(View.GONE);
        }
		// Routes fill rows of three from top to bottom; for example, seven routes take three rows,
		// and the last row holds one cell.
		GridLayoutManager layout=new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
		recycle3.setLayoutManager(layout);
		routeAdapter=new RouteAdapter(this);
		recycle3.setAdapter(routeAdapter);


		tv_listen.setSelected(true);
		tv_night.setSelected(SharedPrefs.getBoolean2("is_night"));
		
		// When logged out, the header shows the cached head image if a URL is stored, otherwise
		// the anonymous name and the default logo.
		if(!UserSessionHelper.isLoggedIn()){
			showLoggedOutState();
		}
		
		boolean  isadult = SharedPrefs
				.getBoolean2("is_adult");
		if (!isadult) {
			tv_chongzhi.setVisibility(View.GONE);
			tv_mingxi.setVisibility(View.GONE);
		}else {
			tv_chongzhi.setVisibility(View.VISIBLE);
			tv_mingxi.setVisibility(View.VISIBLE);
		}

		// These calls run after the is_adult branch, so tv_chenren, tv_chongzhi and tv_mingxi end
		// up GONE whatever that flag holds.
		tv_chenren.setVisibility(View.GONE);
		tv_chongzhi.setVisibility(View.GONE);
		tv_mingxi.setVisibility(View.GONE);

		
    	// An empty stored user id makes loadUserInfo return without a request.
    	loadUserInfo(SharedPrefs.getString2("login_userId"));
	}

	/**
	 * Fetches the profile for user_id and counts it a success only when the record and its result
	 * are non-null and code is 1000. On success it stores the nickname and head URL in
	 * SharedPrefs, then redraws the header from those prefs in the same way as onResume.
	 */
	private void loadUserInfo(String user_id){
		if(TextUtils.isEmpty(user_id)){
			return;
		}
		RequestManager.request(new ApiRequest<>(false, UserInfoRecord.Input.buildInput(user_id), record ->{
			if(record != null && record.result != null && 1000 == record.code){
				SharedPrefs.put("login_nickname", record.result.nickName);
				SharedPrefs.put("login_headurl", record.result.headImgurl);

				String nickname=SharedPrefs.getString2("login_nickname");
				// An empty account type, or the over_sea type, is shown like a logged-out user:
				// the login and register buttons, no name and the default logo.
				if(android.text.TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) ||
						SharedPrefs.getString2("user_account_type").equals(ACCOUNT_TYPE_OVER_SEA)){
					login_register_ll.setVisibility(View.VISIBLE);
					tv_name.setVisibility(View.GONE);
					tv_name_desc.setVisibility(View.GONE);
					iv_head.setImageResource(R.drawable.btn_logo);
				}else {
					login_register_ll.setVisibility(View.GONE);
					tv_name.setVisibility(View.VISIBLE);
					tv_name_desc.setVisibility(View.VISIBLE);

						tv_name.setText(nickname);

					String url=SharedPrefs.getString2("login_headurl");
					if(!TextUtils.isEmpty(url)){
						ImageLoader.loadImage(getActivity(), url,R.drawable.btn_logo,iv_head);
					}
					else {
						iv_head.setImageResource(R.drawable.btn_logo);
					}
				}


			}else if(getActivity() != null){
				// getResources needs the fragment to be attached, hence the getActivity() check
				// before logging the failure.
				LogUtil.info(getResources().getString(R.string.get_failed));
			}
				}, error -> {
			handleUserInfoError(error);
		}));
	}
	
	/**
	 * The account type value that loadUserInfo and onResume treat the same as having no account
	 * type.
	 */
	private static final String ACCOUNT_TYPE_OVER_SEA="over_sea";

	@Override
	public void onClick(View vi) {
		switch (vi.getId()) {
		case R.id.iv_head://修改头像
			// tv_name is visible only after a redraw for a non-over_sea account, so its visibility
			// decides between the photo dialog and the login screen.
			if(tv_name.getVisibility()==View.VISIBLE){
				ActionDialog.showDialog(getActivity(), new PhotoPickCallback(this));
			}else {
				ActivityNavigator.startActivityWithTwoStrings(getActivity(), LoginAndRegistActivity.class,"code","0");
			}
			break;
		case R.id.tv_care://关注
			if(!UserSessionHelper.isLoggedIn()){
				ActivityNavigator.startActivityWithTransition(getActivity(), LoginAndRegistActivity.class);
			}else{
				ActivityNavigator.startActivityWithTransition(getActivity(), CaresActivity.class);
			}
			break;
		case R.id.ll_head://点此登录
			if(!UserSessionHelper.isLoggedIn()){
				ActivityNavigator.startActivityWithTransition(getActivity(), LoginAndRegistActivity.class);
			}
			break;
		case R.id.login_btn://登录
			ActivityNavigator.startActivityWithTwoStrings(getActivity(), LoginAndRegistActivity.class,"code","0");
			break;
		case R.id.register_btn://注册
			ActivityNavigator.startActivityWithTwoStrings(getActivity(), LoginAndRegistActivity.class,"code","1");
			break;
		case R.id.tv_update://检查更新
			((MainActivity)getActivity()).checkUpdate(1);
			break;
		case R.id.tv_name://修改昵称
			AlertUtil.showInputDialog(getActivity(), tv_name.getText().toString(), new NicknameInputListener(this));
			break;
		case R.id.tv_night://夜间模式
			// The selected state is the current night-mode flag: a tap flips it, stores the new
			// value under is_night, and posts it as a BooleanHolder so other subscribers can
			// switch.
			if(tv_night.isSelected()){
				tv_night.setSelected(false);
				SharedPrefs.put("is_night", Boolean.FALSE);
				EventBus.getDefault().post(new BooleanHolder(false));
			}else {
				tv_night.setSelected(true);
				SharedPrefs.put("is_night", Boolean.TRUE);
				EventBus.getDefault().post(new BooleanHolder(true));
			}

			break;
		case R.id.tv_mingxi://积分明细
			ActivityNavigator.startActivityWithTransition(getActivity(), JiFenMingxiActivity.class);
			break;
		case R.id.tv_chongzhi://充值页面
			ActivityNavigator.startActivityWithTransition(getActivity(), ChargeActivity.class);
			break;
		case R.id.tv_setting://设置
			ActivityNavigator.startActivityWithTransition(getActivity(), SettingActivity.class);
			break;
		case R.id.tv_xianlu://线路列表
			if(xianlu_ll.getVisibility()==View.VISIBLE){
				xianlu_ll.setVisibility(View.GONE);
                // setCompoundDrawables draws the drawable within its bounds, so the bounds are set
                // to its minimum size first; without them the arrow would not be drawn.
                Drawable left = getContext().getResources().getDrawable(R.drawable.icon_arr_right);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tv_xianlu.setCompoundDrawables(null, null, left, null);

			}else{
				xianlu_ll.setVisibility(View.VISIBLE);
                Drawable left = getContext().getResources().getDrawable(R.drawable.icon_arr_down);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tv_xianlu.setCompoundDrawables(null, null, left, null);
			}
			break;
		// Does the same as tv_xianlu, toggling the route panel and flipping the arrow between
		// right and down.
		case R.id.xianlu_choose:
			if(xianlu_ll.getVisibility()==View.VISIBLE){
				xianlu_ll.setVisibility(View.GONE);
                Drawable left = getContext().getResources().getDrawable(R.drawable.icon_arr_right);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tv_xianlu.setCompoundDrawables(null, null, left, null);

			}else{
				xianlu_ll.setVisibility(View.VISIBLE);
                Drawable left = getContext().getResources().getDrawable(R.drawable.icon_arr_down);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tv_xianlu.setCompoundDrawables(null, null, left, null);
			}
			break;
			case R.id.tv_report:
				if(!UserSessionHelper.isLoggedIn()){
					ActivityNavigator.startActivityWithTransition(getActivity(), LoginAndRegistActivity.class);
				}else{
					ActivityNavigator.startActivityWithTransition(getActivity(), RetroActionActivity.class);
				}

				break;
		case R.id.tv_share:
			((MainActivity)getActivity()).showShareDialog();
			break;
			case R.id.tv_qr_code:
				ActivityNavigator.startActivityWithTransition(getActivity(), QRActivity.class);
				break;
			case R.id.tv_chenren:
				PromoDialog.show(getActivity(), new PromoClickListener(this));
				break;
			case R.id.tv_listen:
				// Copies a fixed string to the clipboard and confirms with a toast.
				ClipboardUtils.getClipboardManager().setText("100200300");
				LogUtil.showToast(getResources().getString(R.string.have_got));
				break;

		default:
			break;
		}
	}

	/**
	 * Shows the loading dialog, which both the success callback and the error callback dismiss.
	 */
	void updateNickname(String nickname) {
		LoadingDialog.show(getActivity(), getString(R.string.updating));
		RequestManager.request(new ApiRequest<>(false, UpdateUserRecord.InputName.buildInput(nickname), record -> {
			onNameUpdated(nickname, record);
		}, error -> {
			handleNameUpdateError(error);
		}));
	}

	private void onNameUpdated(String nickname, UpdateUserRecord record){
    	// The result starts as the failure label and becomes success only for a non-null record
    	// with code 1000. Only then are the nickname pref and the on-screen name changed, so a
    	// later onResume shows the new name.
    	int label = R.string.loading_lose;
		if(record != null && 1000 == record.code){
			label = R.string.loading_success;
			SharedPrefs.put("login_nickname", nickname);
			tv_name.setText(nickname);
		}
		Toast.makeText(getActivity(), getString(label), Toast.LENGTH_SHORT).show();
		LoadingDialog.dismiss();
	}

	private void handleNameUpdateError(VolleyError error){
		LoadingDialog.dismiss();
		Toast.makeText(getActivity(), getString(R.string.loading_lose), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lazyLoad();
	}

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_mine, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onViewCreated, so no events reach this fragment
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressLint("SetTextI18n")
	public void onEventLoginOrOut(LoginResult event) {
		if (0 == event.code) {
			QQUserBean qqUser = (QQUserBean) event.data;
			tv_name.setText(qqUser.nickname);
			// The name view is marked selected when the QQ gender equals the localized male
			// string.
			tv_name.setSelected(getResources().getString(R.string.male).equals(qqUser.gender));
			ImageLoader.loadImageByRoute(getActivity(), qqUser.figureurl_qq_2, R.drawable.btn_logo, iv_head);
		} else if (1 == event.code) {
			WxInfoBean wxInfoBean = (WxInfoBean) event.data;
			try {
				// Turns the nickname's characters into ISO-8859-1 bytes and decodes those bytes as
				// UTF-8. On an encoding exception the name and its selected state stay unchanged,
				// but the head image still loads.
				String nickName = new String(wxInfoBean.nickname.getBytes("ISO-8859-1"), "UTF-8");
				tv_name.setText(nickName);
				tv_name.setSelected(2 == wxInfoBean.sex);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ImageLoader.loadImageByRoute(getActivity(), wxInfoBean.headimgurl, R.drawable.btn_logo, iv_head);
		} else if (-1 == event.code) {
			showLoggedOutState();
		} else if (3 == event.code) {
			LoginNewRecord loginRecord = event.loginRecord;
			// Only a non-empty nickname replaces the shown name; the head image stays as it was.
			if (null != loginRecord && null != loginRecord.result && !TextUtils.isEmpty(loginRecord.result.nickName)) {
				tv_name.setText(loginRecord.result.nickName);
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private void showLoggedOutState() {
		// With a cached head URL only the image is loaded and the name text is left unchanged;
		// without one, the name becomes anonymous and the logo is shown.
		String headUrl = SharedPrefs.getString2("login_headurl");
		if (!TextUtils.isEmpty(headUrl)) {
			ImageLoader.loadImage(getActivity(), headUrl, R.drawable.btn_logo, iv_head);
		} else {
			tv_name.setText(getResources().getString(R.string.anonymous));
			iv_head.setImageResource(R.drawable.btn_logo);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results are handled in onOwnPicEvent, which receives them as an
		// ActivityResultEvent.
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	/**
	 * Set in onOwnPicEvent and read by onHeadUpdated, so the local file can be shown once the
	 * server accepts the new head key.
	 */
	private String picturePath;
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebinding updates the route highlight in case the saved route changed while this screen
		// was hidden.
		if(routeAdapter != null){
			routeAdapter.notifyDataSetChanged();
		}
		// Redraws the header from SharedPrefs on every resume, with the same rules as the success
		// branch of loadUserInfo.
		String nickname=SharedPrefs.getString2("login_nickname");
		if(android.text.TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) ||
				SharedPrefs.getString2("user_account_type").equals(ACCOUNT_TYPE_OVER_SEA)){
			login_register_ll.setVisibility(View.VISIBLE);
			tv_name.setVisibility(View.GONE);
			tv_name_desc.setVisibility(View.GONE);
			iv_head.setImageResource(R.drawable.btn_logo);
		}else {
			login_register_ll.setVisibility(View.GONE);
			tv_name.setVisibility(View.VISIBLE);
			tv_name_desc.setVisibility(View.VISIBLE);
				tv_name.setText(nickname);
			String url=SharedPrefs.getString2("login_headurl");
			if(!TextUtils.isEmpty(url)){
				ImageLoader.loadImage(getActivity(), url,R.drawable.btn_logo,iv_head);
			}
			else {
				iv_head.setImageResource(R.drawable.btn_logo);
			}

		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOwnPicEvent(ActivityResultEvent resultEvent) {
		// Only request code 0 with RESULT_OK and non-null data is handled; the first path in the
		// result list is used.
		if (0 == resultEvent.requestCode) {
			if (Activity.RESULT_OK == resultEvent.resultCode && null != resultEvent.data) {
				Log.d("main", "onActivityResult.requestCode111=" + resultEvent.requestCode);
				List<String> pathList = resultEvent.data.getStringArrayListExtra("result");
				Log.d("main", "onActivityResult.pathList=" + pathList.toString());
				// 路径
				picturePath = pathList.get(0);
				// 后缀
				String ext = picturePath.substring(picturePath.lastIndexOf("."),
						picturePath.length());// 获取文件到扩展名
				LoadingDialog.show(getActivity(), getString(R.string.updating));
				getActivity();
				// The upload key is a generated UUID plus the extension, for example "<uuid>.jpg",
				// stored under the "head/" prefix.
				String key = DeviceInfo.generateUuid() + ext;
				UploadUtil.upload(picturePath, "head/", key, (key1, info, response) -> {
					onHeadUploaded(key, key1, info, response);
				});
			}
		}
	}

	/**
	 * uuidFileName is the key generated in onOwnPicEvent. On success the loading dialog stays open
	 * until onHeadUpdated or handleHeadUpdateError closes it; on failure it is closed here.
	 */
	private void onHeadUploaded(String uuidFileName, String key, ResponseInfo info, JSONObject response) {
		if (info != null && info.isOK()) {
			//图片上传成功发送http请求，告知服务器已经上传完成
			String headKey="head/"+uuidFileName;
			RequestManager.request(new ApiRequest<>(false, UpdateUserRecord.InputHead.buildInput(headKey), record ->{
				onHeadUpdated(record);
			}, error -> {
				handleHeadUpdateError(error);
			}));

		} else {
            Log.d("main",info==null?"info===null":"info==="+info.toString());
			LoadingDialog.dismiss();
			LogUtil.showToast(getResources().getString(R.string.load_failed)+"！");
		}
	}

	private void handleHeadUpdateError(VolleyError error){
		LoadingDialog.dismiss();
		Toast.makeText(getActivity(), getString(R.string.loading_lose), Toast.LENGTH_SHORT).show();
	}

	private void onHeadUpdated(UpdateUserRecord record){
		int label = R.string.loading_lose;
		if(record != null && 1000 == record.code){
			label = R.string.loading_success;
			// Shows the local picked file straight away, then reloadsthe profile so the stored
			// login_headurl matches the new image.
			ImageLoader.loadImage(getActivity(), picturePath,-1,iv_head);
			LoadingDialog.dismiss();
			Toast.makeText(getActivity(), getString(label), Toast.LENGTH_SHORT).show();
			loadUserInfo(SharedPrefs.getString2("login_userId"));
		}else {
			LoadingDialog.dismiss();
			Toast.makeText(getActivity(), getString(R.string.loading_lose), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * getResources needs an attached fragment, so the failure is logged only while getActivity()
	 * is non-null.
	 */
	private void handleUserInfoError(VolleyError error){
		if(getActivity() != null){
			LogUtil.info(getResources().getString(R.string.get_failed));
		}
	}

}
