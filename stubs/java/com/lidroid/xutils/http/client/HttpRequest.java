// Stand-in for xUtils 2's HttpRequest: only its method enum, written from this app's calls.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/** The request method; HttpUtils sends it by name. */
	public enum HttpMethod {
		/**
		 * Only GET and POST here; xUtils 2 also has PUT, DELETE and others.
		 */
		GET, POST
	}
}
