/*
 * Writes Point objects into ObjectBox inside a transaction. put first stores any of the four
 * related objects (enclosing row, outline, position, beacon) that still need saving. It then
 * writes their target IDs as the point's long properties and returns the point's assigned ID. The
 * static property IDs come from Point_ and tell the store which field each value belongs to.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class PointCursor extends Cursor<Point> {
    private static final Point_.PointIdGetter ID_GETTER = Point_.__ID_GETTER;

    private final static int __ID_enclosingRowId = Point_.enclosingRowId.id;
    private final static int __ID_outlineId = Point_.outlineId.id;
    private final static int __ID_positionId = Point_.positionId.id;
    private final static int __ID_beaconId = Point_.beaconId.id;


    public PointCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Point_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Point entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Point entity) {
        ToOne<SiteMapDataRow> enclosingRow = entity.enclosingRow;
        // Related objects are stored before the point so that getTargetId below can read their
        // IDs; a target not yet put would have no ID to record. The cursor for the target type is
        // closed in finally even if the put throws.
        if (enclosingRow != null && enclosingRow.internalRequiresPutTarget()) {
            Cursor<SiteMapDataRow> targetCursor = getRelationTargetCursor(SiteMapDataRow.class);
            try {
                enclosingRow.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<SiteMapData> outline = entity.outline;
        if (outline != null && outline.internalRequiresPutTarget()) {
            Cursor<SiteMapData> targetCursor = getRelationTargetCursor(SiteMapData.class);
            try {
                outline.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Position> position = entity.position;
        if (position != null && position.internalRequiresPutTarget()) {
            Cursor<Position> targetCursor = getRelationTargetCursor(Position.class);
            try {
                position.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Beacon> beacon = entity.beacon;
        if (beacon != null && beacon.internalRequiresPutTarget()) {
            Cursor<Beacon> targetCursor = getRelationTargetCursor(Beacon.class);
            try {
                beacon.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Each call offers three long slots, so the four relation IDs are split: three go in this
        // first call, flagged PUT_FLAG_FIRST with key 0, and the beacon ID follows in the second.
        // Unused slots pass property ID 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_enclosingRowId, entity.enclosingRow.getTargetId(), __ID_outlineId, entity.outline.getTargetId(), __ID_positionId, entity.position.getTargetId(),
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        // Finishes the record with PUT_FLAG_COMPLETE and the point's own ID. Its return value is
        // the ID the store assigned, which is written back onto the entity.
        long __assignedId2 = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_beaconId, entity.beacon.getTargetId(),
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId2);

        // The cursor's box store is recorded on the entity after every put.
        attachEntity(entity);
        return __assignedId2;
    }

    private void attachEntity(Point entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Creates a new cursor for each transaction and native cursor handle. Point_ exposes this as
     * the entity's cursor factory.
     */
    static final class Factory implements CursorFactory<Point> {
        @Override
        public Cursor<Point> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PointCursor(tx, cursor, boxStore);
        }
    }
}
