package com.net.http;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the maker's HTTP helper library: a GET of a fully built address to the statistics
 * server, whose JSON reply fills a JsonResponse.
 */
public class GetRequest {
	private final String url;
	private final String userAgent;

	public GetRequest(String url, Context context, String userAgent, String ssoid) {
		this.url = url;
		this.userAgent = userAgent;
	}

	/** Sends the request and fills the response from the reply; the HTTP status is returned. */
	int send(JsonResponse response) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("User-Agent", userAgent);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				body.write(buffer, 0, n);
			response.status = connection.getResponseCode();
			response.parseResult(new JSONObject(body.toString("UTF-8")));
			return response.status;
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		} finally {
			connection.disconnect();
		}
	}
}
