// Stand-in for the App Inventor component runtime's WebViewer, written from this app's callers: a
// page shown in an android.webkit.WebView on the screen.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewer implements Component {
    /**
     * The size that fills the parent.
     */
    private static final int FILL_PARENT = -2;
    private final WebView webView;
    private String homeUrl = "";

    public WebViewer(final Form container) {
        this.webView = new WebView(container);
        container.addView(this.webView);
    }

    public void HomeUrl(final String url) {
        this.homeUrl = url;
    }

    public String HomeUrl() {
        return this.homeUrl;
    }

    public void Height(final int height) {
        this.webView.getLayoutParams().height = WebViewer.pixels(height);
        this.webView.requestLayout();
    }

    public void Width(final int width) {
        this.webView.getLayoutParams().width = WebViewer.pixels(width);
        this.webView.requestLayout();
    }

    public void GoToUrl(final String url) {
        this.webView.loadUrl(url);
    }

    private static int pixels(final int size) {
        // Only -2 becomes MATCH_PARENT and other sizes pass through as raw pixels, unlike App
        // Inventor, which also handles automatic and percent sizes.
        return (size == WebViewer.FILL_PARENT) ? ViewGroup.LayoutParams.MATCH_PARENT : size;
    }
}
