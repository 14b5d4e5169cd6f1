/*
 * Writes LastSyncState objects into an ObjectBox store through ObjectBox's native cursor. The
 * property ids are read once from LastSyncState_, and put passes each field with its id in a
 * single collect call. The store returns the id it used, which is set back on the object. Factory
 * lets the store create this cursor inside a transaction.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "LastSyncState".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class LastSyncStateCursor extends Cursor<LastSyncState> {
    private static final LastSyncState_.LastSyncStateIdGetter ID_GETTER = LastSyncState_.__ID_GETTER;

    private final static int __ID_userId = LastSyncState_.userId.id;
    private final static int __ID_dataType = LastSyncState_.dataType.id;
    private final static int __ID_lastSynchronized = LastSyncState_.lastSynchronized.id;

    public LastSyncStateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LastSyncState_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LastSyncState entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LastSyncState entity) {
        String dataType = entity.getDataType();
        // A property id of 0 tells the collect call to skip that slot, so a null dataType or
        // lastSynchronized is not written.
        int __id3 = dataType != null ? __ID_dataType : 0;
        java.util.Date lastSynchronized = entity.getLastSynchronized();
        int __id4 = lastSynchronized != null ? __ID_lastSynchronized : 0;

        // The date goes in as epoch milliseconds; when it is null its 0 value is ignored because
        // its id is also 0, while userId is always written.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, dataType, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? lastSynchronized.getTime() : 0, 0, 0, 0, 0,
                __ID_userId, entity.getUserId(), 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<LastSyncState> {
        @Override
        public Cursor<LastSyncState> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LastSyncStateCursor(tx, cursor, boxStore);
        }
    }
}
