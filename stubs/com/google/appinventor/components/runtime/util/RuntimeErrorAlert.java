// Stand-in for the App Inventor component runtime's RuntimeErrorAlert, written from this app's
// callers: shows a runtime error in an alert dialog on the screen.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
    /**
     * The dialog's one button ends the screen.
     */
    public static void alert(final Object activity, final String message, final String title, final String buttonText) {
        final Activity screen = (Activity)activity;
        new AlertDialog.Builder(screen).setTitle(title).setMessage(message).setPositiveButton(buttonText, (dialog, which) -> screen.finish()).show();
    }
}
