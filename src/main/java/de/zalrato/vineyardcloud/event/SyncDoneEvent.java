/*
 * Reports which of three sync kinds (location, status or comments) has completed. The kind is set
 * only in the constructor.
 */
package de.zalrato.vineyardcloud.event;

public class SyncDoneEvent {

    public SyncDoneEvent(SyncTypeEnum syncType) {
        this.syncType = syncType;
    }

    public static enum SyncTypeEnum {
        LOCATION,
        STATUS,
        COMMENTS
    }

    SyncTypeEnum syncType;

    public SyncTypeEnum getSyncType() {
        return syncType;
    }
}
