/*
 * Writes PrivacyState objects into ObjectBox. The Factory held by PrivacyState_ creates one cursor
 * per transaction, and put hands userId and accepted to a single native call, using the property
 * ids from PrivacyState_. The id the store assigns is copied back into the entity and also
 * returned.
 */
package de.zalrato.vineyardcloud.privacy;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "PrivacyState".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class PrivacyStateCursor extends Cursor<PrivacyState> {
    private static final PrivacyState_.PrivacyStateIdGetter ID_GETTER = PrivacyState_.__ID_GETTER;

    private final static int __ID_userId = PrivacyState_.userId.id;
    private final static int __ID_accepted = PrivacyState_.accepted.id;

    public PrivacyStateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PrivacyState_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PrivacyState entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PrivacyState entity) {
        // Both fields are primitives and are always written, so no null check picks a zero
        // property id. accepted goes in as 1 or 0, and the last two pairs are empty slots with id
        // 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_userId, entity.getUserId(),
                __ID_accepted, entity.getAccepted() ? 1 : 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PrivacyState> {
        @Override
        public Cursor<PrivacyState> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PrivacyStateCursor(tx, cursor, boxStore);
        }
    }
}
