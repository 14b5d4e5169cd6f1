/*
 * Describes the VpaAttributesDao entity to ObjectBox: its name, entity id 4, the id property and
 * three string-backed attributes, plus how to get an object's id and build a cursor.
 * VpaAttributesDaoCursor reads the property ids and the shared __ID_GETTER from the fields here,
 * so both classes rely on the same ids. Each getter returns the same static object to every
 * caller.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.StringEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.StringEquipmentAttribute;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VpaAttributesDao_ implements EntityInfo<VpaAttributesDao> {
  public static final String __DB_NAME = "VpaAttributesDao";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "VpaAttributesDao";

  public static final Class<VpaAttributesDao> __ENTITY_CLASS = VpaAttributesDao.class;

  /**
   * Created during class initialisation; the factory only builds cursors later, when a transaction
   * asks for one.
   */
  public static final CursorFactory<VpaAttributesDao> __CURSOR_FACTORY = new VpaAttributesDaoCursor.Factory();

  @Internal
  static final VpaAttributesDaoIdGetter __ID_GETTER = new VpaAttributesDaoIdGetter();

  /**
   * Declared before the properties because they pass it to their constructors; static initialisers
   * run in order, so placing it after them would leave their entity reference null.
   */
  public static final VpaAttributesDao_ __INSTANCE = new VpaAttributesDao_();

  public static final Property<VpaAttributesDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Property id 2 is what the cursor copies into __ID_ssid; ordinal 1 is its place in
   * __ALL_PROPERTIES. The value is kept as the String that StringEquipmentAttributeConverter
   * produces.
   */
  public static final Property<VpaAttributesDao> ssid = new Property<>(__INSTANCE, 1, 2, java.lang.String.class, "ssid", false, "ssid", StringEquipmentAttributeConverter.class, StringEquipmentAttribute.class);

  public static final Property<VpaAttributesDao> password = new Property<>(__INSTANCE, 2, 3, java.lang.String.class, "password", false, "password", StringEquipmentAttributeConverter.class, StringEquipmentAttribute.class);

  /**
   * Same converter type as ssid and password; property id 4 fills the third string slot in the
   * cursor's write.
   */
  public static final Property<VpaAttributesDao> m2mPassword = new Property<>(__INSTANCE, 3, 4, java.lang.String.class, "m2mPassword", false, "m2mPassword", StringEquipmentAttributeConverter.class, StringEquipmentAttribute.class);

  @SuppressWarnings("unchecked")
  public static final Property<VpaAttributesDao>[] __ALL_PROPERTIES = new Property[]{
      id,
      ssid,
      password,
      m2mPassword
  };

  /**
   * The id property is also ordinal 0 in the array above.
   */
  public static final Property<VpaAttributesDao> __ID_PROPERTY = id;

  @Override
  public Class<VpaAttributesDao> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<VpaAttributesDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<VpaAttributesDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<VpaAttributesDao> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<VpaAttributesDao> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Internal
  static final class VpaAttributesDaoIdGetter implements IdGetter<VpaAttributesDao> {
    @Override
    public long getId(VpaAttributesDao object) {
      // Plain read of the long id; a new, unsaved object holds 0.
      return object.getId();
    }
  }
}
