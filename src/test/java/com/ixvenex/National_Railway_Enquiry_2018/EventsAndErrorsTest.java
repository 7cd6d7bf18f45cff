/*
 * Tests how the booking screen runs event handlers through EventDispatcher, and how errors become
 * alert dialogs or messages for the companion. Two subclasses break the build at chosen points.
 * FailingBody throws from addToFormDoAfterCreation, and BadHeight swaps the web viewer's init
 * thunk for one that sets a Height that is not a number. Results are read back through
 * assertAlert, which takes the latest AlertDialog Robolectric saw, or through RetValManager's list
 * of sent errors.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.youngandroid.runtime;

import gnu.lists.FString;
import gnu.mapping.Procedure;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EventsAndErrorsTest {
    /**
     * A screen whose body fails at its first step.
     */
    public static class FailingBody extends booking {
        @Override
        public void addToFormDoAfterCreation(final Object thunk) {
            // Every call throws, yet the test below finds the screen still recorded as
            // booking.booking, with the-null-value bound.
            throw new IllegalStateException("body failed");
        }
    }

    /**
     * A screen whose web viewer is configured with a height that is not a number.
     */
    public static class BadHeight extends booking {
        @Override
        public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
            // Only the web viewer's thunk is replaced. The replacement sets Height to "tall" with
            // type number; Double.valueOf cannot read "tall", so coercion throws a
            // YailRuntimeError of type Bad Value.
            super.addToComponents(containerName, componentType, componentName, (componentName != booking.Symbol_Web_Viewer1) ? initThunk : new Procedure() {
                @Override
                public Object applyN(final Object[] args) throws Throwable {
                    return runtime.setAndCoerceProperty$Ex(booking.Symbol_Web_Viewer1, booking.Symbol_Height, "tall", booking.Symbol_number);
                }
            });
        }
    }

    @Test
    public void eventsRunTheHandlerOfTheComponentBoundUnderTheRegisteredName() throws Exception {
        final booking screen = (booking)Launcher.start();
        // A second dispatch runs booking$Initialize again, so the banner's load count goes from 1,
        // set during onCreate, to 2.
        assertTrue(EventDispatcher.dispatchEvent(screen, screen, "Initialize"));
        assertEquals(2, screen.AdMob_Banner1.loadRequests());
        // Not the object bound under booking: nothing runs.
        assertFalse(EventDispatcher.dispatchEvent(screen, screen.Web_Viewer1, "Initialize"));
        assertEquals(2, screen.AdMob_Banner1.loadRequests());
        // An unbound name loses its registration, so binding it later does not bring it back.
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tick");
        assertFalse(EventDispatcher.dispatchEvent(screen, screen, "Tick"));
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen);
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost$Tick"), screen.booking$Initialize);
        assertFalse(EventDispatcher.dispatchEvent(screen, screen, "Tick"));
        assertEquals(2, screen.AdMob_Banner1.loadRequests());
        // Ghost is now bound to the screen itself and Ghost$Tick to booking$Initialize, so
        // registering again makes Tick run that handler: the count goes from 2 to 3.
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tick");
        assertTrue(EventDispatcher.dispatchEvent(screen, screen, "Tick"));
        assertEquals(3, screen.AdMob_Banner1.loadRequests());
        // A handler that throws is shown and reported not handled.
        EventDispatcher.registerEventForDelegation(screen, "booking", "Lookup");
        // The Lookup handler is lookup-in-form-environment itself, so the dispatch passes it 42. A
        // key that is not a symbol makes it throw WrongType, which the screen shows as a Runtime
        // Error.
        screen.addToFormEnvironment(misc.string$To$Symbol("booking$Lookup"), screen.lookup$Mnin$Mnform$Mnenvironment);
        assertFalse(EventDispatcher.dispatchEvent(screen, screen, "Lookup", 42));
        assertAlert("Runtime Error", "argument 1 of lookup-in-form-environment has the wrong type: 42");
    }

    @Test
    public void errorsAreShownInAnAlertWhoseButtonEndsTheScreen() throws Exception {
        final booking screen = (booking)Launcher.start();
        // A YailRuntimeError gives its error type as the title and its message as the body.
        screen.processException(new YailRuntimeError("no page", "Bad Page"));
        assertAlert("Bad Page", "no page");
        // Any other exception gets the title Runtime Error and keeps its own message.
        screen.processException(new IllegalStateException("broken"));
        final AlertDialog alert = assertAlert("Runtime Error", "broken");
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button's listener through a Handler message, so the main looper
        // is idled before checking that finish ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailingBodyIsShownAndTheScreenGoesOnBuilding() {
        // setup takes the activity from creation through to visible; the failing body does not
        // stop onCreate, since the alert shows and the screen is still recorded.
        final booking screen = Robolectric.buildActivity(FailingBody.class).setup().get();
        assertAlert("Runtime Error", "body failed");
        assertSame(screen, booking.booking);
        assertTrue(screen.global$Mnvar$Mnenvironment.isBound(booking.Symbol_the_null_value));
    }

    @Test
    public void aBadPropertyValueWhileConfiguringIsShown() {
        // The failure happens inside the web viewer's init thunk while the screen is configured,
        // and is shown with the title and wording from property coercion.
        Robolectric.buildActivity(BadHeight.class).setup();
        assertAlert("Bad Value", "The value tall is not a number for Height");
    }

    @Test
    public void sendErrorHandsTheTextToTheCompanion() throws Throwable {
        final booking screen = (booking)Launcher.start();
        // Drains errors left by earlier work, so the fetch below sees only the two sent here.
        RetValManager.fetchErrors();
        // The procedure form is given a Kawa FString and the Java method is given null; both reach
        // RetValManager in call order, the FString as its text.
        screen.send$Mnerror.apply1(new FString("lost connection"));
        screen.sendError(null);
        assertArrayEquals(new String[] { "lost connection", null }, RetValManager.fetchErrors().toArray());
    }

    /**
     * Reads the most recent dialog, so each call must follow the step that shows it; the dialog is
     * returned for button checks.
     */
    private static AlertDialog assertAlert(final String title, final String message) {
        final AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        return alert;
    }
}
