/*
 * Immutable event pairing the show-or-hide flag with the status page url; both are set once in the
 * constructor and never change.
 */
package de.zalrato.vineyardcloud.event;

/**
 * Shows (active) or hides the VPA status web view; the url names the requested status page.
 */
public class VpaStatusViewEvent {

    private boolean active;
    private String url;

    public VpaStatusViewEvent(boolean active, String url) {
        this.active = active;
        this.url = url;
    }

    public boolean isActive() {
        return active;
    }

    public String getUrl() {
        return url;
    }
}
