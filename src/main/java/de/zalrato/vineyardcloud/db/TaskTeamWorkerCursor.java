/*
 * Writes TaskTeamWorker objects into an ObjectBox store, including their link to a TaskTeam. put
 * first stores a linked team that still needs storing, so the team has an id, then writes the user
 * id, start time and team id in one call and copies the assigned id back onto the worker. Column
 * ids come from TaskTeamWorker_, and Factory lets that class create a cursor per transaction.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes entity properties to database columns.
 */
public final class TaskTeamWorkerCursor extends Cursor<TaskTeamWorker> {
        private static final TaskTeamWorker_.TaskTeamWorkerIdGetter ID_GETTER = TaskTeamWorker_.__ID_GETTER;

    private final static int __ID_startTimeStamp = TaskTeamWorker_.startTimeStamp.id;
    private final static int __ID_userId = TaskTeamWorker_.userId.id;
    /**
     * taskTeamId is the column that holds the linked team's id.
     */
    private final static int __ID_taskTeamId = TaskTeamWorker_.taskTeamId.id;

    public TaskTeamWorkerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskTeamWorker_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TaskTeamWorker entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TaskTeamWorker entity) {
        // If the to-one points at a team object that still has to be stored, that team is put
        // first through a cursor for the TaskTeam box, so getTargetId below has a real id to
        // write.
        ToOne<TaskTeam> taskTeam = entity.taskTeam;
                if (taskTeam != null && taskTeam.internalRequiresPutTarget()) {
        Cursor<TaskTeam> cursorTaskTeam = getRelationTargetCursor(TaskTeam.class);
        try {
            taskTeam.internalPutTarget(cursorTaskTeam);
            } finally {
            // Closed in finally so the extra cursor is released even when storing the team throws.
            cursorTaskTeam.close();
            }
            }
        java.util.Date startTimeStamp = entity.getStartTimeStamp();
        // A null start time gives property id 0, which marks the slot empty so no value is
        // written; otherwise the time goes in as epoch milliseconds.
        int __id1 = startTimeStamp != null ? __ID_startTimeStamp : 0;
        // Unused slots are passed as 0, null or 0, 0 pairs; the team link is stored as the plain
        // target id in taskTeamId, and the call returns the id the worker is stored under.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_taskTeamId, entity.taskTeam.getTargetId(),
                __id1, __id1 != 0 ? startTimeStamp.getTime() : 0, __ID_userId, entity.getUserId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId);
        // Gives the worker a reference to the store it was written through, for use by its
        // taskTeam relation.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(TaskTeamWorker entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<TaskTeamWorker> {
        @Override
        public Cursor<TaskTeamWorker> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaskTeamWorkerCursor(tx, cursor, boxStore);
        }
    }
}
