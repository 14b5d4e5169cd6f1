/*
 * Carries an authentication status and, when the two-argument constructor is used, the user info
 * that goes with it.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.model.UserInfo;

public class AuthStateChangedEvent {
    AuthStatus authStatus;
    UserInfo userInfo;

    /**
     * Leaves userInfo null, so getUserInfo returns null for events built this way.
     */
    public AuthStateChangedEvent(AuthStatus authStatus) {
        this.authStatus = authStatus;
    }

    public AuthStateChangedEvent(AuthStatus authStatus, UserInfo userInfo) {
        this.authStatus = authStatus;
        this.userInfo = userInfo;
    }

    public AuthStatus getAuthStatus() {
        return authStatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static enum AuthStatus {
        LOGGED_IN,
        LOGGED_OUT,
        REFRESH_REQUIRED;
    }
}
