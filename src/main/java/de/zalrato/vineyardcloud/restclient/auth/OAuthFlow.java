/*
 * Names four OAuth flow types; name() yields each constant's exact spelling, such as accessCode.
 */
package de.zalrato.vineyardcloud.restclient.auth;

public enum OAuthFlow {
    accessCode,
    implicit,
    password,
    application
}
