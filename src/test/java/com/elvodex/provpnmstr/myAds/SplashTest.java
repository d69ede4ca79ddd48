package com.elvodex.provpnmstr.myAds;

import static org.junit.Assert.assertEquals;

import com.elvodex.provpnmstr.AppTestBase;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void singleStartRoutesToTapToStart() throws Exception {
        assertEquals(b_TapToStartActivity.class.getName(), launchAndRoute().getComponent().getClassName());
        assertEquals("Tap to start", b_SplashActivity.configList.get(0).subtitle);
    }
}
