/*
 * Carries a batch of vineyard status changes in an Android SparseArray keyed by int. Each value
 * holds the old and new status of one entry, and the array is returned as stored.
 */
package de.zalrato.vineyardcloud.event;

import android.util.SparseArray;

import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;

public class VineyardStatusChangedEvent {

    private SparseArray<VineyardStatusChange> changes;

    public VineyardStatusChangedEvent(SparseArray<VineyardStatusChange> changes) {
        this.changes = changes;
    }

    public SparseArray<VineyardStatusChange> getChanges() {
        return changes;
    }

    /**
     * Holds the status before and after one change. The fields have package access and no setters,
     * so only code in this package can alter them after construction.
     */
    public static class VineyardStatusChange {
        UserVineyardStatusEnum oldStatus;
        UserVineyardStatusEnum newStatus;


        public VineyardStatusChange(UserVineyardStatusEnum oldStatus, UserVineyardStatusEnum newStatus) {
            this.oldStatus = oldStatus;
            this.newStatus = newStatus;
        }

        public UserVineyardStatusEnum getOldStatus() {
            return oldStatus;
        }

        public UserVineyardStatusEnum getNewStatus() {
            return newStatus;
        }
    }
}
