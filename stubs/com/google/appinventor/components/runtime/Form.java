// Stand-in for the App Inventor component runtime's Form, written from this app's callers: the
// Android activity of a screen, and the container its components are built in.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

/**
 * onCreate builds the screen through $define, then fires its Initialize event.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    private static Form activeForm;
    private LinearLayout layout;
    private String appName;

    /**
     * The form that was created last: the screen on show.
     */
    public static Form getActiveForm() {
        return Form.activeForm;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Form.activeForm = this;
        this.layout = new LinearLayout(this);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(this.layout);
        this.$define();
        EventDispatcher.dispatchEvent(this, this, "Initialize");
    }

    public abstract void $define();

    /**
     * Puts a component's view on the screen, below those before it.
     */
    void addView(final View view) {
        this.layout.addView(view);
    }

    /**
     * Runs the component's Initialize method, where it has one.
     */
    public void callInitialize(final Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        }
        catch (NoSuchMethodException e) {
            // This component has nothing to initialize.
        }
        catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public void AppName(final String appName) {
        this.appName = appName;
    }

    public String AppName() {
        return this.appName;
    }

    public void Title(final String title) {
        this.setTitle(title);
    }

    public void TitleVisible(final boolean visible) {
        final ActionBar titleBar = this.getActionBar();
        if (visible) {
            titleBar.show();
        }
        else {
            titleBar.hide();
        }
    }
}
