package com.net.http;

import org.json.JSONObject;

/**
 * Stand-in for the maker's HTTP helper library: a reply whose body is a JSON object. Subclasses
 * read their own fields in parseResult.
 */
public class JsonResponse extends Response {
	public int code;

	public void parseResult(JSONObject object) {
		code = object.optInt("code");
	}
}
