/*
 * Starts the app through its launch intent and checks the booking screen it builds. The checks
 * cover the app name and title, the hidden title bar, and the three components bound in the form
 * environment under their symbols. They also cover the web viewer's layout and what the Initialize
 * handler did when onCreate fired it.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Also read by ReplTest, which checks that a web viewer rebuilt live is given the same home
     * URL.
     */
    static final String HOME_URL = "https://enquiry.indianrail.gov.in/ntes/specialTrains.jsp";

    @Test
    public void theLauncherBuildsTheScreenAndItsInitializeOpensTheHomePage() throws Exception {
        final booking screen = (booking)Launcher.start();
        assertEquals("National_Railway_Enquiry_2018", screen.AppName());
        assertEquals("booking", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        assertSame(screen.AdMob_Banner1, screen.lookupInFormEnvironment(booking.Symbol_AdMob_Banner1));
        assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(booking.Symbol_Web_Viewer1));
        assertSame(screen.AdMob_Interstitial1, screen.lookupInFormEnvironment(booking.Symbol_AdMob_Interstitial1));
        assertEquals(BookingTest.HOME_URL, screen.Web_Viewer1.HomeUrl());
        // The banner was made before the web viewer, so its view stands above.
        final ViewGroup layout = (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
        // Only the banner and the web viewer put views on the screen; the interstitial adds none,
        // so the count is 2.
        assertEquals(2, layout.getChildCount());
        final WebView page = (WebView)layout.getChildAt(1);
        // A vertical LinearLayout gives a new child WRAP_CONTENT height, so MATCH_PARENT here
        // shows the screen set Height to fill parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().width);
        // What booking$Initialize did: both ads loaded, the banner shown, the home page opened.
        assertEquals(1, screen.AdMob_Banner1.loadRequests());
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        assertEquals(1, screen.AdMob_Interstitial1.loadRequests());
        // Robolectric's WebView shadow keeps the URL of the last loadUrl call, which
        // WebViewer.GoToUrl makes.
        assertEquals(BookingTest.HOME_URL, shadowOf(page).getLastLoadedUrl());
    }
}
