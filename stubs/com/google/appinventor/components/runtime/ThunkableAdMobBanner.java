// Stand-in for the banner ad component, an ad service: nothing is fetched; the banner is a blank
// view on the screen.
package com.google.appinventor.components.runtime;

import android.view.View;

public class ThunkableAdMobBanner extends AdComponent {
    private final View banner;

    public ThunkableAdMobBanner(final Form container) {
        this.banner = new View(container);
        container.addView(this.banner);
    }

    public void Visible(final boolean visible) {
        this.banner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
