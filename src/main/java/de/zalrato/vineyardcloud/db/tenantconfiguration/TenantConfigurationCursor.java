/*
 * Writes TenantConfiguration entities into an ObjectBox store. put reads each nullable field and
 * pairs it with its property id from TenantConfiguration_. It sends everything in one native
 * collect call, then stores the returned id back on the entity. The nested Factory lets the store
 * build these cursors for each transaction.
 */
package de.zalrato.vineyardcloud.db.tenantconfiguration;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TenantConfigurationCursor extends Cursor<TenantConfiguration> {
    private final static TenantConfiguration_.TenantConfigurationIdGetter ID_GETTER = TenantConfiguration_.__ID_GETTER;

    private final static int __ID_customerId = TenantConfiguration_.customerId.id;
    private final static int __ID_useSteepForPlantProtection = TenantConfiguration_.useSteepForPlantProtection.id;

    public TenantConfigurationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TenantConfiguration_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TenantConfiguration entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TenantConfiguration entity) {
        Long customerId = entity.getCustomerId();
        // A property id of 0 tells the native call to skip that slot, so a null customerId is
        // stored as absent rather than as 0.
        int __id1 = customerId != null ? __ID_customerId : 0;
        Boolean useSteepForPlantProtection = entity.getUseSteepForPlantProtection();
        int __id2 = useSteepForPlantProtection != null ? __ID_useSteepForPlantProtection : 0;

        // Both flags go on one call because every field fits its slots. A new entity with id 0
        // gets a fresh id from the store. The boolean is sent as 1 for true and as 0 for false,
        // with its id 0 when null.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, __id1 != 0 ? customerId.longValue() : 0,
                __id2, __id2 != 0 && useSteepForPlantProtection ? 1 : 0, 0, 0, 0, 0);
        // Writing the assigned id back makes a later put of the same object update this row
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<TenantConfiguration> {
        @Override
        public Cursor<TenantConfiguration> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TenantConfigurationCursor(tx, cursor, boxStore);
        }
    }
}
