/*
 * Writes WorkState entities into an ObjectBox store with two native collect calls. Each nullable
 * field is paired with its property id from WorkState_, or with 0 when the field is null. The
 * first call only starts the put. The second call carries the entity id and completes the put, and
 * its returned id is stored back on the entity. The nested Factory creates these cursors for each
 * transaction.
 */
package de.zalrato.vineyardcloud.db.workstate;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WorkStateCursor extends Cursor<WorkState> {
    private final static WorkState_.WorkStateIdGetter ID_GETTER = WorkState_.__ID_GETTER;

    private final static int __ID_orderId = WorkState_.orderId.id;
    private final static int __ID_userId = WorkState_.userId.id;
    private final static int __ID_sprayerLeftOver = WorkState_.sprayerLeftOver.id;
    private final static int __ID_sprayedArea = WorkState_.sprayedArea.id;
    private final static int __ID_sprayerState = WorkState_.sprayerState.id;

    public WorkStateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorkState_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(WorkState entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WorkState entity) {
        String sprayerState = entity.getSprayerState();
        // An id of 0 marks a field as absent, so its value slot is ignored.
        int __id6 = sprayerState != null ? __ID_sprayerState : 0;
        Long orderId = entity.getOrderId();
        int __id3 = orderId != null ? __ID_orderId : 0;
        Long userId = entity.getUserId();
        int __id4 = userId != null ? __ID_userId : 0;
        Double sprayerLeftOver = entity.getSprayerLeftOver();
        int __id5 = sprayerLeftOver != null ? __ID_sprayerLeftOver : 0;

        // Properties are written in two chunks; the second call completes the put.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id6, sprayerState, 0,null, 0,null, 0, null,
                __id3,__id3!=0 ? orderId.longValue() : 0, __id4,__id4!=0 ? userId.longValue() : 0, 0, 0, 0,0, 0,0, 0,0,
                0, 0, __id5,__id5!=0 ? sprayerLeftOver.doubleValue() : 0);

        // The first call used its single double slot for sprayerLeftOver, so sprayedArea has to
        // wait for this second chunk.
        Double sprayedArea = entity.getSprayedArea();
        int __id7 = sprayedArea != null ? __ID_sprayedArea : 0;

        // Only this call passes the real entity id and PUT_FLAG_COMPLETE, so its result is the id
        // of the stored row. Every other slot has id 0, so the fields written by the first call
        // stay as they are.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0,null, 0,null, 0, null,
                0,0, 0,0, 0, 0, 0,0, 0,0, 0,0,
                0, 0, __id7,__id7!=0 ? sprayedArea.doubleValue() : 0);
        // Storing the id back makes the next put of this object an update.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<WorkState> {
        @Override
        public Cursor<WorkState> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WorkStateCursor(tx, cursor, boxStore);
        }
    }
}
