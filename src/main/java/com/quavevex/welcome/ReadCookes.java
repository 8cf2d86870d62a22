/*
 * Builds an HTTP client when constructed and takes a snapshot of its cookie store's cookies; it
 * sends no requests.
 */
package com.quavevex.welcome;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class ReadCookes {
	
	 DefaultHttpClient client = new DefaultHttpClient();
	 CookieStore mCookieStore = client.getCookieStore();
	 /**
	  * Taken once at construction, after the client and store fields above are set.
	  */
	 List<Cookie> cookies = mCookieStore.getCookies();

}
