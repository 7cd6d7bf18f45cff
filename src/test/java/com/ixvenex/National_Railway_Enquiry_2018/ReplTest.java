/*
 * Imitates the companion building a screen into a form that is already running. With the runtime's
 * current form set to the live screen and the REPL flag on, running a fresh booking body binds new
 * components and handlers into the live form's environment. The test then checks the new
 * components' properties. It also checks that dispatching Initialize on the live form runs the new
 * handler on them.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ThunkableAdMobBanner;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.youngandroid.runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplTest {
    @Test
    public void theCompanionBuildsANewBodyIntoItsLiveForm() throws Exception {
        final booking live = (booking)Launcher.start();
        // Components built in REPL mode are bound through this field, so the live screen receives
        // them.
        runtime.$Stthis$Mnform$St = live;
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        final booking body = new booking();
        try {
            body.run();
        }
        finally {
            // The flag is a static field shared with later tests in the same JVM, so it is reset
            // even if the body throws.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        final WebViewer webViewer = (WebViewer)live.lookupInFormEnvironment(booking.Symbol_Web_Viewer1);
        final ThunkableAdMobBanner banner = (ThunkableAdMobBanner)live.lookupInFormEnvironment(booking.Symbol_AdMob_Banner1);
        final ThunkableAdMobInterstitial interstitial = (ThunkableAdMobInterstitial)live.lookupInFormEnvironment(booking.Symbol_AdMob_Interstitial1);
        // The name now gives a WebViewer built by the new body, not the one onCreate made.
        assertNotSame(live.Web_Viewer1, webViewer);
        assertEquals(BookingTest.HOME_URL, webViewer.HomeUrl());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.AdUnitID());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", interstitial.AdUnitID());
        assertSame(body.booking$Initialize, live.lookupInFormEnvironment(booking.Symbol_BookingInitialize));
        // The live form's Initialize now runs the new handler, on the new components.
        assertTrue(EventDispatcher.dispatchEvent(live, live, "Initialize"));
        // Counts of 1 show that the dispatch loaded the new ads once each.
        assertEquals(1, banner.loadRequests());
        assertEquals(1, interstitial.loadRequests());
    }
}
