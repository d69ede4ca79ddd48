/*
 * Pins the text InitStatus.describe gives for each status, and how TriState.fromValue maps ints: 0
 * and 1 give false and true, while any other value, such as 2 or -1, gives UNKNOWN, whose text is
 * "unknown".
 */
package com.tapdaq.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapdaqEnumsTest {

    @Test
    public void describeAndTriState() {
        assertEquals("Disabled", InitStatus.describe(InitStatus.DISABLED));
        assertEquals("Waiting", InitStatus.describe(InitStatus.WAITING));
        assertEquals("Initialised", InitStatus.describe(InitStatus.SUCCESS));
        assertEquals("Failed to initialise", InitStatus.describe(InitStatus.FAILED));
        assertEquals("false", TriState.fromValue(0).toString());
        assertEquals("true", TriState.fromValue(1).toString());
        assertEquals(TriState.UNKNOWN, TriState.fromValue(2));
        assertEquals(TriState.UNKNOWN, TriState.fromValue(-1));
        assertEquals("unknown", TriState.UNKNOWN.toString());
    }
}
