package com.net.http;

/**
 * Stand-in for the maker's HTTP helper library: a reply of the server, as its callbacks get it.
 */
public abstract class Response {
	/** The HTTP status of the reply. */
	public int status;
}
