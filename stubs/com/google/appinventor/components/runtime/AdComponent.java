// Stand-in for the ad service behind the two ad components: nothing is fetched; an ad keeps what
// was set and counts each load request.
package com.google.appinventor.components.runtime;

public abstract class AdComponent implements Component {
    private String adUnitId = "";
    private boolean testMode;
    private int loadRequests;

    public void AdUnitID(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String AdUnitID() {
        return this.adUnitId;
    }

    public void TestMode(final boolean testMode) {
        this.testMode = testMode;
    }

    public boolean TestMode() {
        return this.testMode;
    }

    public void LoadAd() {
        this.loadRequests++;
    }

    public int loadRequests() {
        return this.loadRequests;
    }
}
