package com.net.http;

/**
 * Stand-in for the maker's HTTP helper library: told of each finished request. errId is 0 when a
 * reply arrived and 1 when none did.
 */
public interface ResponseCallback {
	void onMPHttpClientResponse(int requestId, int errId, int statusId, Response response);
}
