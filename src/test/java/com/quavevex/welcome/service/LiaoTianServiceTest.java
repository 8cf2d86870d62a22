/*
 * Tests LiaoTianService's send (fasong) and fetch (ckechdata) against a StubServer reading
 * stubs/www, started before and stopped after each test; a helper sends and then polls, and the
 * tests check field round-trips, ordering, and what failures return.
 */
package com.quavevex.welcome.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiaoTianServiceTest {
	static final String CHAT = "http://www.server.example/phoneapkliaotian.i";

	/**
	 * JUnit makes a new instance per test method, so each test gets its own server whose message
	 * list starts empty.
	 */
	StubServer server = new StubServer("stubs/www");
	LiaoTianService service = new LiaoTianService();

	@Before
	public void startServer() throws IOException {
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	// sends one message, then fetches until it is the last one the server holds
	JSONArray send(String neirong) throws Exception {
		service.fasong("7", "9", "2026-12-17 10:00", neirong);
		JSONArray data = null;
		// Polls at most 10 times without pausing; if the message never appears last, the final
		// fetch is returned anyway, which may be null or lack it.
		for (int i = 0; i < 10; i++) {
			data = service.ckechdata(CHAT);
			if (data != null && data.length() > 0
					&& neirong.equals(data.getJSONObject(data.length() - 1).getString("neirong"))) {
				break;
			}
		}
		return data;
	}

	@Test
	public void sentMessageReachesServerIntact() throws Exception {
		// The server splits the form body on & and URL-decodes each value, so getting this text
		// back intact shows the ampersand and percent sign arrived encoded.
		JSONObject message = send("你好，明天见 & 100%").getJSONObject(0);
		assertEquals("7", message.getString("fid"));
		assertEquals("9", message.getString("sid"));
		assertEquals("2026-12-17 10:00", message.getString("date"));
		assertEquals("你好，明天见 & 100%", message.getString("neirong"));
	}

	@Test
	public void fetchHoldsMessagesInOrder() throws Exception {
		send("first");
		JSONArray data = send("second");
		assertEquals(2, data.length());
		assertEquals("first", data.getJSONObject(0).getString("neirong"));
		assertEquals("second", data.getJSONObject(1).getString("neirong"));
	}

	@Test
	public void failedSendGivesNoEarlierResponse() throws Exception {
		send("delivered");
		// Stopping the server makes the next send fail; the test expects null, not the answer to
		// the delivered message.
		server.stop();
		assertNull(service.fasong("7", "9", "2026-12-17 10:01", "lost"));
	}

	@Test
	public void unreadableAnswerLeavesEarlierArray() throws Exception {
		JSONArray earlier = send("kept");
		// assertSame, not assertEquals: a fetch from an address no server answers must hand back
		// the very same JSONArray object the previous fetch produced.
		assertSame(earlier, service.ckechdata("http://nothere.example/phoneapkliaotian.i"));
	}
}
