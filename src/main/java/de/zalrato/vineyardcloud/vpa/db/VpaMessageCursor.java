/*
 * Writes VpaMessage objects into an ObjectBox store. The entity's info class supplies the property
 * ids and the id getter. put packs the three fields into one native collect call, then stores the
 * returned id back on the object.
 */
package de.zalrato.vineyardcloud.vpa.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class VpaMessageCursor extends Cursor<VpaMessage> {
    private static final VpaMessage_.VpaMessageIdGetter ID_GETTER = VpaMessage_.__ID_GETTER;


    /**
     * Property ids are read from the entity info once, when this class loads.
     */
    private final static int __ID_timestamp = VpaMessage_.timestamp.id;
    private final static int __ID_messageType = VpaMessage_.messageType.id;
    private final static int __ID_messageBody = VpaMessage_.messageBody.id;

    @Override
    public final long getId(VpaMessage entity) {
        return ID_GETTER.getId(entity);
    }


    public VpaMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VpaMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(VpaMessage entity) {

        String messageType = entity.getMessageType();
        // A null field passes id 0 instead of its property id, so that slot is left out of the
        // write; the timestamp is stored as epoch milliseconds taken from getTime.
        int __id7 = messageType != null ? __ID_messageType : 0;
        String messageBody = entity.getMessageBody();
        int __id8 = messageBody != null ? __ID_messageBody : 0;
        Date timestamp = entity.getTimestamp();
        int __id5 = timestamp != null ? __ID_timestamp : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id7, messageType, __id8, messageBody, 0, null, 0, null, __id5, __id5 != 0 ? timestamp.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so that an object saved for the first time carries its new id afterwards.
        entity.setId(__assignedId);
        return __assignedId;
    }


    static final class Factory implements CursorFactory<VpaMessage> {
        @Override
        public Cursor<VpaMessage> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new VpaMessageCursor(tx, cursorHandle, boxStore);
        }
    }
}
