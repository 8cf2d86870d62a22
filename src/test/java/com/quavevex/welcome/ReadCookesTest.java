/*
 * Checks, under the Robolectric runner, that a newly constructed ReadCookes starts with an empty
 * cookies collection.
 */
package com.quavevex.welcome;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadCookesTest {
	@Test
	public void newClientHasNoCookies() {
		assertTrue(new ReadCookes().cookies.isEmpty());
	}
}
