/*
 * Writes Beacon entities to the ObjectBox store. put first saves a pending Point target, then
 * sends the label and point id in one native call and writes the assigned id back. The property
 * ids come from Beacon_, and the Factory lets the store create this cursor for a transaction.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox generated Cursor implementation for "Beacon".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class BeaconCursor extends Cursor<Beacon> {
    private static final Beacon_.BeaconIdGetter ID_GETTER = Beacon_.__ID_GETTER;

    private final static int __ID_label = Beacon_.label.id;
    private final static int __ID_pointId = Beacon_.pointId.id;

    public BeaconCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Beacon_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Beacon entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Beacon entity) {
        ToOne<Point> point = entity.point;
        // A new or changed Point must be stored first so that getTargetId below returns its real
        // id; the target cursor is closed even if that put fails.
        if (point != null && point.internalRequiresPutTarget()) {
            Cursor<Point> targetCursor = getRelationTargetCursor(Point.class);
            try {
                point.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String label = entity.getLabel();
        // A property id of 0 tells the call to skip that slot, so a null label is not written.
        int __id2 = label != null ? __ID_label : 0;

        // Unused slots are passed as 0 or null, and the two flags mark this single call as
        // carrying the entity's whole data.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, label, 0, null, 0, null, 0, null,
                __ID_pointId, entity.point.getTargetId(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // A new Beacon with id 0 gets its assigned id here, so the caller sees that id after put.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Beacon entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Beacon> {
        @Override
        public Cursor<Beacon> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BeaconCursor(tx, cursor, boxStore);
        }
    }
}
