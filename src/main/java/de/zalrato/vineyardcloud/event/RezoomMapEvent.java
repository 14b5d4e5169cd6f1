/*
 * Carries an optional site; the no-argument constructor leaves it null.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.restclient.model.Site;

public class RezoomMapEvent {
    private Site site;

    public RezoomMapEvent() {
    }

    public RezoomMapEvent(Site site) {

        this.site = site;
    }

    public Site getSite() {
        return site;
    }
}
