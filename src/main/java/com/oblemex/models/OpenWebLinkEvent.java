package com.oblemex.models;

/**
 * Asks to open url in the app's web screen; clearBackStack true empties the back stack first.
 */
public class OpenWebLinkEvent {

    private String url;
    private boolean clearBackStack;

    public OpenWebLinkEvent(String url, boolean clearBackStack) {
        this.url = url;
        this.clearBackStack = clearBackStack;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClearBackStack() {
        return clearBackStack;
    }
}
