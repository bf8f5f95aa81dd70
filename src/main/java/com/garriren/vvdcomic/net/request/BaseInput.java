package com.garriren.vvdcomic.net.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.garriren.vvdcomic.model.InputKey;
import com.garriren.vvdcomic.util.SharedPrefs;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the app's server: the path or address, the HTTP method, the record class that the
 * reply is parsed into, and the parameters, which are the fields marked with {@link InputKey}.
 */
public class BaseInput<T> {
	/** The API's address before the route list has arrived; relative paths hang under it. */
	public static final String BOOTSTRAP_HOST = "https://api.backend.example/client/";
	/** The payment host that the relative paths of the pay inputs hang under. */
	public static final String PAY_HOST = "https://pay.example/";
	/**
	 * The one setting that points every host the app names (the bootstrap host, the route
	 * domains, the pay host and the absolute addresses) at another server, e.g.
	 * "http://127.0.0.1:8080". Unset, the named hosts are used.
	 */
	public static final String SERVER_PROPERTY = "vvdcomic.server";

	/** A path under the API host, or an absolute address. */
	public String url;
	final int method;
	final Class<T> clazz;
	/** 0: the general route domain; 1: the area 1 route domain. */
	final int server;
	/** Not null: the address is the bootstrap host's, whatever the routes say. */
	final String host;
	final boolean pay;

	public BaseInput(String url, Class<T> clazz) {
		this(url, Request.Method.POST, clazz, 0, null, false);
	}

	public BaseInput(String url, int method, Class<T> clazz) {
		this(url, method, clazz, 0, null, false);
	}

	public BaseInput(String url, int method, Class<T> clazz, int server) {
		this(url, method, clazz, server, null, false);
	}

	public BaseInput(String url, int method, Class<T> clazz, int server, String host) {
		this(url, method, clazz, server, host, false);
	}

	public BaseInput(String url, int method, Class<T> clazz, String host) {
		this(url, method, clazz, 0, host, false);
	}

	public BaseInput(String url, int method, Class<T> clazz, boolean pay) {
		this(url, method, clazz, 0, null, pay);
	}

	private BaseInput(String url, int method, Class<T> clazz, int server, String host, boolean pay) {
		this.url = url;
		this.method = method;
		this.clazz = clazz;
		this.server = server;
		this.host = host;
		this.pay = pay;
	}

	/**
	 * The values of the {@link InputKey} fields, of this class and its superclasses, by name.
	 * Fields that hold null are left out.
	 */
	public Map<String, String> getParams() {
		Map<String, String> params = new LinkedHashMap<>();
		for (Class<?> c = getClass(); c != BaseInput.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				InputKey key = field.getAnnotation(InputKey.class);
				if (key == null)
					continue;
				field.setAccessible(true);
				try {
					Object value = field.get(this);
					if (value != null)
						params.put(key.name(), String.valueOf(value));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return params;
	}

	/**
	 * The full address: an absolute url as it is; a pay path under the pay host; a path under the
	 * bootstrap host when a host is given or no route domain is saved yet; else under the saved
	 * route domain of this input's server.
	 */
	public String getRequestUrl() {
		String full;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			full = url;
		} else if (pay) {
			full = PAY_HOST + url;
		} else {
			String domain = host != null ? ""
					: SharedPrefs.getString2(server == 1 ? "xianlu_domain_18" : "xianlu_domain");
			full = TextUtils.isEmpty(domain) ? BOOTSTRAP_HOST + url
					: BOOTSTRAP_HOST.replaceFirst("//[^/]+/", "//" + domain + "/") + url;
		}
		return redirect(full);
	}

	/** With the {@link #SERVER_PROPERTY} setting, the scheme and host of the address are its. */
	static String redirect(String address) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (TextUtils.isEmpty(server))
			return address;
		return address.replaceFirst("^https?://[^/?]+", server.replaceAll("/+$", ""));
	}
}
