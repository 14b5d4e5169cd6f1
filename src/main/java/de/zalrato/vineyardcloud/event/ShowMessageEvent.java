/*
 * Holds one immutable message text for subscribers; the text is not checked for null or emptiness.
 */
package de.zalrato.vineyardcloud.event;

/**
 * Carries a message to be shown to the user as a toast.
 */
public class ShowMessageEvent {

    private String message;

    public ShowMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
