/*
 * Writes Position objects, each an ID plus latitude and longitude, into ObjectBox and returns the
 * ID the store assigns. With no relations to save first, put is a single step.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PositionCursor extends Cursor<Position> {
    private static final Position_.PositionIdGetter ID_GETTER = Position_.__ID_GETTER;

    private final static int __ID_latitude = Position_.latitude.id;
    private final static int __ID_longitude = Position_.longitude.id;


    public PositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Position_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Position entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Position entity) {

        // Both coordinates fit the double slots of this one call, so it carries PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE together. The leading zero pairs mark unused slots. The returned ID is
        // then set on the entity.
        long __assignedId = collect002033(cursor, entity.getId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_latitude, entity.getLatitude(),
                __ID_longitude, entity.getLongitude(),
                0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }


    static final class Factory implements CursorFactory<Position> {
        @Override
        public Cursor<Position> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PositionCursor(tx, cursor, boxStore);
        }
    }
}
