/*
 * Pairs meta information with a response holder type tag from Const that a receiver can check to
 * tell sources apart. Neither field changes after construction.
 */
package de.zalrato.vineyardcloud.event;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;

public class MetaInformationEvent {
    private MetaInformation metaInformation;
    private Const.RESPONSE_HOLDER_TYPE type;

    public MetaInformationEvent(MetaInformation metaInformation, Const.RESPONSE_HOLDER_TYPE type) {
        this.metaInformation = metaInformation;
        this.type = type;
    }

    public MetaInformation getMetaInformation() {
        return metaInformation;
    }

    public Const.RESPONSE_HOLDER_TYPE getType() {
        return type;
    }
}
