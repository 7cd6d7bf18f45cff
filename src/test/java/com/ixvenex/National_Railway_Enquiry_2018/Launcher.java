/*
 * Starts the app the way Android does: it resolves the package's launch intent to its activity
 * class and drives that class through Robolectric's lifecycle. The other tests share this start
 * through start(). Its run test prints the screen's class and title state, then its view tree with
 * each WebView's last loaded URL. It ends with each public ad field's unit id, test mode and load
 * count.
 */
package com.ixvenex.National_Railway_Enquiry_2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.AdComponent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does and prints what its screen shows. It asserts nothing; the plain
 * test run leaves it out, and -Dtest=Launcher runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * The manifest's launcher activity, taken through create, start and resume, with the main
     * looper run.
     */
    static Activity start() throws ClassNotFoundException {
        final Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher activity; with none declared this is null and the
        // next line throws NullPointerException.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity screen = Robolectric.buildActivity(activity, intent).create().start().resume().visible().get();
        // Runs work posted to the main looper during startup, so callers see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void run() throws Exception {
        final Activity screen = start();
        System.out.println("screen " + screen.getClass().getSimpleName() + ", title \"" + screen.getTitle() + "\", title bar " + (screen.getActionBar().isShowing() ? "shown" : "hidden"));
        print(screen.findViewById(android.R.id.content), "  ");
        // getFields lists public fields only, inherited ones included; only fields typed as
        // AdComponent or a subclass are printed.
        for (final Field field : screen.getClass().getFields()) {
            if (AdComponent.class.isAssignableFrom(field.getType())) {
                final AdComponent ad = (AdComponent)field.get(screen);
                System.out.println("ad " + field.getName() + ": unit id " + ad.AdUnitID() + ", test mode " + ad.TestMode() + ", load requests " + ad.loadRequests());
            }
        }
    }

    private static void print(final View view, final String indent) {
        // Robolectric's shadow gives null here when no URL was loaded.
        final String url = (view instanceof WebView) ? ", loaded " + shadowOf((WebView)view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? " visible" : " not visible") + url);
        if (view instanceof ViewGroup) {
            // Each level of children gets two more spaces of indent, so the nesting shows in the
            // output.
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                print(((ViewGroup)view).getChildAt(i), indent + "  ");
            }
        }
    }
}
