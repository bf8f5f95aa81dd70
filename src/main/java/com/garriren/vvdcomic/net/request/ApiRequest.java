package com.garriren.vvdcomic.net.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request for one {@link BaseInput}: the input's parameters go out as a form (or in the
 * query of a GET), and the reply is parsed with Gson into the input's record class. A raw request
 * hands the body over unparsed, as the record's jsonHeader field.
 */
public class ApiRequest<T> extends Request<T> {
	private final boolean raw;
	private final BaseInput<T> input;
	private final Response.Listener<T> listener;

	public ApiRequest(boolean raw, BaseInput<T> input, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(input.method, input.getRequestUrl(), errorListener);
		this.raw = raw;
		this.input = input;
		this.listener = listener;
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return input.getParams();
	}

	/** The saved access token and session id, so that the server knows the user. */
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<>();
		String token = SharedPrefs.getString2("access_token");
		if (!TextUtils.isEmpty(token))
			headers.put("access_token", token);
		String session = SharedPrefs.getString2("");
		if (!TextUtils.isEmpty(session))
			headers.put("sessionId", session);
		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T record;
			if (raw) {
				JsonObject wrapper = new JsonObject();
				wrapper.addProperty("jsonHeader", body);
				record = GsonHolder.getGson().fromJson(wrapper, input.clazz);
			} else {
				record = GsonHolder.getGson().fromJson(body, input.clazz);
			}
			return Response.success(record, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException | JsonParseException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T record) {
		listener.onResponse(record);
	}
}
