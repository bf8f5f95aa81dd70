/*
 * Full-screen web page viewer that loads the URL passed in the "url" extra. onCreate enables
 * JavaScript, DOM storage, a database and an 8 MB app cache stored in private app directories, and
 * allows file access while blocking file-URL cross access. The title view and the hardware back
 * key both go through goBackOrFinish, which walks back through the page history before closing the
 * screen. History is saved to and restored from the instance Bundle, and the WebView is detached
 * and destroyed in onDestroy.
 */
package com.garriren.vvdcomic;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garriren.vvdcomic.util.ThemeUtil;

public class WebActivity extends Activity{
	WebView webView = null;
	String url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		// With no URL there is nothing to show, so the screen closes before any layout is set and
		// webView stays null.
		if(TextUtils.isEmpty(url)){
			finish();
			return;
		}
		setContentView(R.layout.activity_net);
		ThemeUtil.applyTheme(this, R.color.blue);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		// Enable localStorage and set storage path
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(dir);
		// Enable Application Caches
		webView.getSettings().setAppCacheEnabled(true);
	    String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
	    // set the path to store the cache Data
		webView.getSettings().setAppCachePath(cacheDirPath);
		// LOAD_DEFAULT, LOAD_CACHE_ONLY, LOAD_CACHE_ELSE_NETWORK.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// set the max size of the cache
		webView.getSettings().setAppCacheMaxSize(8*1024*1024);
		webView.getSettings().setAllowFileAccess(true);
		// These two file-URL settings only exist from API 16, so older devices keep their
		// defaults.
		if (Build.VERSION.SDK_INT >= 16) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		webView.loadUrl(url);
	    webView.setWebChromeClient(new WebChromeClient());
		WebViewClient client = new WebViewClient();
		webView.setWebViewClient(client);
		((TextView)findViewById(R.id.backTitle)).setOnClickListener(new BackClickListener(this));
        // A non-null Bundle means the screen is being recreated, so the history saved by
        // onSaveInstanceState is restored into the WebView.
        if (savedInstanceState != null){
        	webView.restoreState(savedInstanceState);
        }
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the early finish in onCreate, where no WebView was ever created.
		if (webView != null){   
			try {  
                ((ViewGroup) webView.getParent()).removeView(webView);  
                webView.removeAllViews();  
                webView.destroy();  
            } catch (Exception e) {  
                e.printStackTrace();  
            }
	    }
	}
	/**
	 * Shared by the title click and the back key: for example, after visiting three pages the
	 * first two presses go back and the third closes the screen.
	 */
	final void goBackOrFinish(){
		if (webView != null && webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ev) {
		// Returning true consumes the back key so the default handling, which would close the
		// screen at once, does not run.
		if ((ev.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)){
			goBackOrFinish();
			return true;
		}
		return super.onKeyDown(keyCode, ev);
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		webView.saveState(outState);
	}
}
