/*
 * Gives the rating service its own ApiClient by pointing the inherited Retrofit builder at that
 * service's base URL, right after the parent constructor has run.
 */
package de.zalrato.vineyardcloud.boniturservice.restclient;

import de.zalrato.vineyardcloud.restclient.ApiClient;

/**
 * REST client for the rating service: the same client as ApiClient, started on the rating
 * service's base URL. VCApplication sets the base URL, timeouts and interceptors after
 * construction.
 */
public class BoniturClient extends ApiClient {

    public BoniturClient() {
        super();
        getAdapterBuilder().baseUrl("https://portal.example/bonitur/");
    }
}
