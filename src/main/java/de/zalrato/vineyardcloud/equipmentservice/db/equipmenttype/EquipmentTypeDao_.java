/*
 * Describes EquipmentTypeDao to ObjectBox: entity id 1, a long id, a UUID and a category kept as
 * strings through converters, and a plain string label. The cursor class reads the property ids
 * and the id getter from the static fields here, and the EntityInfo getters return those same
 * static objects. __INSTANCE has to be set before the Property fields that refer to it, since
 * static fields initialise in source order.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype;

import de.zalrato.vineyardcloud.db.converter.UuidConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.EquipmentCategoryConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentCategory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.UUID;

public final class EquipmentTypeDao_ implements EntityInfo<EquipmentTypeDao> {
  public static final String __DB_NAME = "EquipmentTypeDao";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "EquipmentTypeDao";

  public static final Class<EquipmentTypeDao> __ENTITY_CLASS = EquipmentTypeDao.class;

  public static final CursorFactory<EquipmentTypeDao> __CURSOR_FACTORY = new EquipmentTypeDaoCursor.Factory();

  @Internal
  static final EquipmentTypeDaoIdGetter __ID_GETTER = new EquipmentTypeDaoIdGetter();

  public static final EquipmentTypeDao_ __INSTANCE = new EquipmentTypeDao_();

  public static final Property<EquipmentTypeDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Stored as a String column; UuidConverter maps between java.util.UUID and that string.
   */
  public static final Property<EquipmentTypeDao> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid", false, "uuid", UuidConverter.class, UUID.class);

  /**
   * Short constructor form with no converter and no id flag, so the label is stored directly as
   * the String it already is.
   */
  public static final Property<EquipmentTypeDao> label = new Property<>(__INSTANCE, 2, 3, java.lang.String.class, "label");

  /**
   * EquipmentCategory is stored as the string EquipmentCategoryConverter produces, and read back
   * through the same converter.
   */
  public static final Property<EquipmentTypeDao> category = new Property<>(__INSTANCE, 3, 4, java.lang.String.class, "category", false, "category", EquipmentCategoryConverter.class, EquipmentCategory.class);

  /**
   * Array order follows ordinals 0 to 3; getAllProperties returns this same array instance, so any
   * change to it would be seen by every caller.
   */
  @SuppressWarnings("unchecked")
  public static final Property<EquipmentTypeDao>[] __ALL_PROPERTIES = new Property[]{
      id,
      uuid,
      label,
      category
  };

  public static final Property<EquipmentTypeDao> __ID_PROPERTY = id;

  @Override
  public Class<EquipmentTypeDao> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<EquipmentTypeDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<EquipmentTypeDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<EquipmentTypeDao> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<EquipmentTypeDao> getCursorFactory() {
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
  static final class EquipmentTypeDaoIdGetter implements IdGetter<EquipmentTypeDao> {
    @Override
    public long getId(EquipmentTypeDao object) {
      // Returns the long id; 0 on an object not yet put.
      return object.getId();
    }
  }
}
