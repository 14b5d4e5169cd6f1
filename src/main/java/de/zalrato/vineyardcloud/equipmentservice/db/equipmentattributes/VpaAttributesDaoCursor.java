/*
 * Writes VpaAttributesDao objects into ObjectBox, turning each of the three
 * StringEquipmentAttribute fields into a string through its own converter before one native write
 * call. Property ids come from VpaAttributesDao_, and the id returned by the store is copied back
 * into the entity so later puts update the same record. The nested factory is what
 * VpaAttributesDao_ hands the store for creating these cursors per transaction.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.StringEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class VpaAttributesDaoCursor extends Cursor<VpaAttributesDao> {
  private static final VpaAttributesDao_.VpaAttributesDaoIdGetter ID_GETTER = VpaAttributesDao_.__ID_GETTER;

  /**
   * One converter object per property, held by each cursor instance rather than shared statically.
   */
  private final StringEquipmentAttributeConverter ssidConverter = new StringEquipmentAttributeConverter();

  private final StringEquipmentAttributeConverter passwordConverter = new StringEquipmentAttributeConverter();

  private final StringEquipmentAttributeConverter m2mPasswordConverter = new StringEquipmentAttributeConverter();

  private static final int __ID_ssid = VpaAttributesDao_.ssid.id;

  private static final int __ID_password = VpaAttributesDao_.password.id;

  private static final int __ID_m2mPassword = VpaAttributesDao_.m2mPassword.id;

  public VpaAttributesDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, VpaAttributesDao_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(VpaAttributesDao entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The entity ID
   * @see #getId(Object)
   */
  @Override
  public final long put(VpaAttributesDao entity) {
    StringEquipmentAttribute ssid = entity.getSsid();
    // A null attribute yields slot id 0, which tells the write call to leave that property out;
    // e.g. with ssid null, __id1 is 0 and ssidConverted stays null, so the converter is never
    // called with null.
    int __id1 = ssid != null ? __ID_ssid : 0;
    String ssidConverted = __id1 != 0 ? ssidConverter.convertToDatabaseValue(ssid) : null;
    StringEquipmentAttribute password = entity.getPassword();
    int __id2 = password != null ? __ID_password : 0;
    String passwordConverted = __id2 != 0 ? passwordConverter.convertToDatabaseValue(password) : null;
    StringEquipmentAttribute m2mPassword = entity.getM2mPassword();
    int __id3 = m2mPassword != null ? __ID_m2mPassword : 0;
    String m2mPasswordConverted = __id3 != 0 ? m2mPasswordConverter.convertToDatabaseValue(m2mPassword) : null;

    // The three string slots carry ssid, password and m2mPassword (property ids 2, 3, 4); the
    // remaining zero/null pairs are unused byte-array, long, int, float and double slots. FIRST
    // together with COMPLETE writes the whole object in this one call, and an entity id of 0 asks
    // the store to assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, ssidConverted, __id2, passwordConverted, __id3, m2mPasswordConverted, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Copying the id back means a second put of the same object updates that record rather than
    // inserting another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<VpaAttributesDao> {
    @Override
    public Cursor<VpaAttributesDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new VpaAttributesDaoCursor(tx, cursor, boxStore);
    }
  }
}
