package com.quavevex.welcome;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

public class ReadCookes {
	
	 DefaultHttpClient client = new DefaultHttpClient();
	 CookieStore mCookieStore = (CookieStore) client.getCookieStore();
	 /**
	  * Read once, when the object is built, from its own client.
	  */
	 List<HttpCookie> cookies = mCookieStore.getCookies();

}
