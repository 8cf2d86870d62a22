package com.quavevex.welcome;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReadXmlTest {
	@Rule
	public TemporaryFolder www = new TemporaryFolder();

	StubServer server;
	Path apk;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(www.getRoot().getPath());
		server.start();
		// Only the download folder is created here, not apk.txt; each test writes the file itself,
		// and StubServer answers 404 for any path that is not a regular file.
		apk = new File(www.newFolder("download"), "apk.txt").toPath();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void checkVerGivesFirstLineOfServedFile() throws Exception {
		Files.writeString(apk, "2.3\nnotes\n");
		assertEquals("2.3", new ReadXml().checkVer());
	}

	@Test
	public void missingFileLeavesEarlierVersion() throws Exception {
		Files.writeString(apk, "2.4\n");
		assertEquals("2.4", new ReadXml().checkVer());
		// Once the file is gone the server answers 404, yet a brand-new ReadXml is still expected
		// to return the 2.4 read just before.
		Files.delete(apk);
		assertEquals("2.4", new ReadXml().checkVer());
	}
}
