/*
 * Pairs a finished bonitur record with the site it was worked on. Both are set once in the
 * constructor and returned exactly as stored.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.restclient.model.Site;

public class BoniturDoneEvent {
    private BoniturDTO boniturDTO;
    private Site workedOnSite;

    public BoniturDoneEvent(BoniturDTO boniturDTO, Site workedOnSite) {
        this.boniturDTO = boniturDTO;
        this.workedOnSite = workedOnSite;
    }

    public BoniturDTO getBoniturDTO() {
        return boniturDTO;
    }

    public Site getWorkedOnSite() {
        return workedOnSite;
    }
}
