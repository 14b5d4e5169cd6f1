/*
 * Writes TaskTeam objects into an ObjectBox store within one transaction. put sends the supervisor
 * and order ids to the store in a single call, copies back the id the object is stored under,
 * attaches the store to the entity and then applies pending changes to its workers list. Column
 * ids are taken from TaskTeam_, and Factory is what TaskTeam_ hands ObjectBox so it can build this
 * cursor for a transaction.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to database columns.
 */
public final class TaskTeamCursor extends Cursor<TaskTeam> {
        /**
         * Reads an entity's id through the getter instance held in TaskTeam_.
         */
        private static final TaskTeam_.TaskTeamIdGetter ID_GETTER = TaskTeam_.__ID_GETTER;

    /**
     * Property ids are looked up once from TaskTeam_; put pairs each with its value.
     */
    private final static int __ID_superVisorId = TaskTeam_.superVisorId.id;
    private final static int __ID_orderId = TaskTeam_.orderId.id;

    public TaskTeamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskTeam_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TaskTeam entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TaskTeam entity) {
        // PUT_FLAG_FIRST | PUT_FLAG_COMPLETE marks this one call as the whole write, and the
        // trailing 0, 0 pairs are empty slots; the entity's current id is passed in and the call
        // returns the id the object is stored under.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_superVisorId, entity.getSuperVisorId(),
                __ID_orderId, entity.getOrderId(),
                0, 0,
                0, 0);
        // The id has to be on the entity before the workers list is applied below, so the workers
        // can be linked to this team's id.
        entity.setId(__assignedId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.workers, TaskTeamWorker.class);
        return __assignedId;
    }

    private void attachEntity(TaskTeam entity) {
        // Gives the entity a reference to the store it was written through, for use by its
        // relation fields.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<TaskTeam> {
        @Override
        public Cursor<TaskTeam> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the given native cursor handle and transaction in a new
            // TaskTeamCursor.
            return new TaskTeamCursor(tx, cursor, boxStore);
        }
    }
}
