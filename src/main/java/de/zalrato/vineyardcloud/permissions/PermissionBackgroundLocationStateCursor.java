/*
 * Writes PermissionBackgroundLocationState objects into ObjectBox. The Factory that
 * PermissionBackgroundLocationState_ registers creates one cursor per transaction. put flattens
 * the entity's fields into a single native collect call, keyed by the property ids read from that
 * info class. The id the store assigns is written back into the entity, so a later put of the same
 * object updates its row instead of inserting a new one.
 */
package de.zalrato.vineyardcloud.permissions;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "PermissionBackgroundLocationState".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class PermissionBackgroundLocationStateCursor extends Cursor<PermissionBackgroundLocationState> {
    private static final PermissionBackgroundLocationState_.PermissionBackgroundLocationStateIdGetter ID_GETTER = PermissionBackgroundLocationState_.__ID_GETTER;

    private final static int __ID_permissionName = PermissionBackgroundLocationState_.permissionName.id;
    private final static int __ID_isDenied = PermissionBackgroundLocationState_.isDenied.id;

    public PermissionBackgroundLocationStateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PermissionBackgroundLocationState_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PermissionBackgroundLocationState entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PermissionBackgroundLocationState entity) {
        String permissionName = entity.getPermissionName();
        // A property id of 0 tells the native call to skip that slot, so a null permissionName is
        // left out of the record rather than stored.
        int __id2 = permissionName != null ? __ID_permissionName : 0;

        // The boolean travels in one of the integer slots. All unused string and number slots are
        // passed with a zero id, so they are ignored.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, permissionName, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_isDenied, entity.isDenied() ? 1 : 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PermissionBackgroundLocationState> {
        @Override
        public Cursor<PermissionBackgroundLocationState> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PermissionBackgroundLocationStateCursor(tx, cursor, boxStore);
        }
    }
}
