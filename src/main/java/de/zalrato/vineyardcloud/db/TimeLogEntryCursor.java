/*
 * Writes TimeLogEntry objects into an ObjectBox store. put reads every property, replaces the
 * property id of each null string, date or nullable integer by 0 so that slot is left empty, then
 * sends the values in two calls: the first carries strings, dates and integers, and the closing
 * one carries the three boolean flags with the entity's id and returns the id it is stored under,
 * which is copied back onto the entity. Property ids come from TimeLogEntry_, and Factory builds a
 * cursor for each transaction.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to database columns.
 */
public final class TimeLogEntryCursor extends Cursor<TimeLogEntry> {
        private static final TimeLogEntry_.TimeLogEntryIdGetter ID_GETTER = TimeLogEntry_.__ID_GETTER;

    /**
     * Looked up once from TimeLogEntry_; put pairs each with its value.
     */
    private final static int __ID_userId = TimeLogEntry_.userId.id;
    private final static int __ID_orderId = TimeLogEntry_.orderId.id;
    private final static int __ID_orderTitle = TimeLogEntry_.orderTitle.id;
    private final static int __ID_siteId = TimeLogEntry_.siteId.id;
    private final static int __ID_costCenterId = TimeLogEntry_.costCenterId.id;
    private final static int __ID_startTimeStamp = TimeLogEntry_.startTimeStamp.id;
    private final static int __ID_endTimeStamp = TimeLogEntry_.endTimeStamp.id;
    private final static int __ID_synced = TimeLogEntry_.synced.id;
    private final static int __ID_syncing = TimeLogEntry_.syncing.id;
    private final static int __ID_hasError = TimeLogEntry_.hasError.id;
    private final static int __ID_errorMessage = TimeLogEntry_.errorMessage.id;

    public TimeLogEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimeLogEntry_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TimeLogEntry entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The two collect calls must stay in this order: only the first has PUT_FLAG_FIRST and only
     * the second has PUT_FLAG_COMPLETE and the entity's id, so the write is finished and the id
     * returned by the second one.
     */
    @Override
    public final long put(TimeLogEntry entity) {
        String orderTitle = entity.getOrderTitle();
        // For example, a null order title gives __id3 = 0, so the title slot is sent as 0, null
        // and nothing is written for it.
        int __id3 = orderTitle != null ? __ID_orderTitle : 0;
        String errorMessage = entity.getErrorMessage();
        int __id4 = errorMessage != null ? __ID_errorMessage : 0;
        java.util.Date startTimeStamp = entity.getStartTimeStamp();
        int __id6 = startTimeStamp != null ? __ID_startTimeStamp : 0;
        java.util.Date endTimeStamp = entity.getEndTimeStamp();
        int __id7 = endTimeStamp != null ? __ID_endTimeStamp : 0;
        Integer orderId = entity.getOrderId();
        // Nullable integers follow the same rule; the ternaries in the call below only call
        // intValue when the id is nonzero, so a null Integer is never unboxed.
        int __id5 = orderId != null ? __ID_orderId : 0;
        Integer siteId = entity.getSiteId();
        int __id8 = siteId != null ? __ID_siteId : 0;
        Integer costCenterId = entity.getCostCenterId();
        int __id9 = costCenterId != null ? __ID_costCenterId : 0;
        // First chunk: strings, dates, user id and the nullable integer ids
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id3, orderTitle, __id4, errorMessage, 0, null, 0, null,
                __id6, __id6 != 0 ? startTimeStamp.getTime() : 0, __id7, __id7 != 0 ? endTimeStamp.getTime() : 0, __ID_userId, entity.getUserId(), __id5, __id5 != 0 ? orderId.intValue() : 0,
                __id8, __id8 != 0 ? siteId.intValue() : 0, __id9, __id9 != 0 ? costCenterId.intValue() : 0, 0, 0,
                0, 0);
        // Final chunk: boolean flags, assigns the id
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_synced, entity.getSynced() ? 1 : 0,
                __ID_syncing, entity.getSyncing() ? 1 : 0,
                __ID_hasError, entity.getHasError() ? 1 : 0,
                0, 0);
        // Copies back the id returned by the closing call, so a newly inserted entry knows the key
        // it is stored under.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<TimeLogEntry> {
        @Override
        public Cursor<TimeLogEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the given native cursor handle and transaction in a new
            // TimeLogEntryCursor.
            return new TimeLogEntryCursor(tx, cursor, boxStore);
        }
    }
}
