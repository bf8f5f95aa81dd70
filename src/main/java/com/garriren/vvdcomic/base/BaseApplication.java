package com.garriren.vvdcomic.base;

import android.app.Application;
import android.content.Context;

import com.b.b.AppInfo;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * The application: it holds the app's context for the helpers, and sets up before the first
 * screen the request queue and the QQ and WeChat share clients.
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	public static Tencent tencent;
	public static IWXAPI wxApi;

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		RequestManager.init(this);
		String appId = AppInfo.getAppId(this);
		tencent = Tencent.createInstance(appId, this);
		wxApi = WXAPIFactory.createWXAPI(this, appId);
	}
}
