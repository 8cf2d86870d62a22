package com.quavevex.welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quavevex.welcome.service.LiaoTianService;

// Calls each job once against the running stand-in server and prints what comes back:
// java stubs/StubServer.java stubs/www, then mvn -B test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		LiaoTianService service = new LiaoTianService();
		System.out.println("send: " + service.fasong("1", "2", "2026-12-17 10:00", "你好"));
		System.out.println("chat: " + service.ckechdata("http://www.server.example/phoneapkliaotian.i"));
		System.out.println("version: " + new ReadXml().checkVer());
		System.out.println("cookies: " + new ReadCookes().cookies);
	}
}
