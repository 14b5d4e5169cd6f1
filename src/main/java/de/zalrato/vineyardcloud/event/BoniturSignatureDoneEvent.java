/*
 * Carries a saved signature image and the signing user's name to event subscribers; both values
 * are set once at construction and never change.
 */
package de.zalrato.vineyardcloud.event;

import java.io.File;

/**
 * A finished signature: the image file (null if it could not be saved) and the signing user.
 */
public class BoniturSignatureDoneEvent {

    private File signature;
    private String username;

    public BoniturSignatureDoneEvent(File signature, String username) {
        this.signature = signature;
        this.username = username;
    }

    public File getSignature() {
        return signature;
    }

    public String getUsername() {
        return username;
    }
}
