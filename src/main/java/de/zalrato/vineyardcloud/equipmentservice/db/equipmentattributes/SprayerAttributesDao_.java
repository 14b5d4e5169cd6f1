/*
 * Describes the SprayerAttributesDao entity to ObjectBox: its store name, entity id 5, its four
 * properties, how to read an object's id and how to get a cursor for it. The static fields form
 * one shared description, and the EntityInfo getters hand out those same objects. The cursor class
 * reads its property ids from here when it writes. Capacity and type are kept as strings and
 * dualRows as a boolean, each mapped through its converter to and from the attribute model
 * classes.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes;

import de.zalrato.vineyardcloud.equipmentservice.db.converter.BooleanEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.ChoiceEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.NumberEquipmentAttributeConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.BooleanEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.ChoiceEquipmentAttribute;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.NumberEquipmentAttribute;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SprayerAttributesDao_ implements EntityInfo<SprayerAttributesDao> {
  public static final String __DB_NAME = "SprayerAttributesDao";

  /**
   * Entity id within the model; the other entities shown use 4 for VpaAttributesDao and 1 for
   * EquipmentTypeDao, so this number must not collide with theirs.
   */
  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "SprayerAttributesDao";

  public static final Class<SprayerAttributesDao> __ENTITY_CLASS = SprayerAttributesDao.class;

  public static final CursorFactory<SprayerAttributesDao> __CURSOR_FACTORY = new SprayerAttributesDaoCursor.Factory();

  @Internal
  static final SprayerAttributesDaoIdGetter __ID_GETTER = new SprayerAttributesDaoIdGetter();

  /**
   * Must be created before the Property fields below, because each passes __INSTANCE to its
   * constructor; static fields initialise in source order, so moving this line down would hand
   * them null.
   */
  public static final SprayerAttributesDao_ __INSTANCE = new SprayerAttributesDao_();

  /**
   * Arguments are: owning entity, ordinal (position in __ALL_PROPERTIES), property id, stored
   * type, name, whether it is the id, and db name; this is the only property marked true.
   */
  public static final Property<SprayerAttributesDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Stored as a String column; NumberEquipmentAttributeConverter turns the attribute into that
   * string and back, so the stored value is the converted text, not the attribute object.
   */
  public static final Property<SprayerAttributesDao> capacity = new Property<>(__INSTANCE, 1, 2, java.lang.String.class, "capacity", false, "capacity", NumberEquipmentAttributeConverter.class, NumberEquipmentAttribute.class);

  public static final Property<SprayerAttributesDao> type = new Property<>(__INSTANCE, 2, 3, java.lang.String.class, "type", false, "type", ChoiceEquipmentAttributeConverter.class, ChoiceEquipmentAttribute.class);

  /**
   * Unlike capacity and type, the stored form here is a primitive boolean rather than a string.
   */
  public static final Property<SprayerAttributesDao> dualRows = new Property<>(__INSTANCE, 3, 4, boolean.class, "dualRows", false, "dualRows", BooleanEquipmentAttributeConverter.class, BooleanEquipmentAttribute.class);

  /**
   * Order matches each property's ordinal, 0 to 3.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SprayerAttributesDao>[] __ALL_PROPERTIES = new Property[]{
      id,
      capacity,
      type,
      dualRows
  };

  public static final Property<SprayerAttributesDao> __ID_PROPERTY = id;

  @Override
  public Class<SprayerAttributesDao> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<SprayerAttributesDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SprayerAttributesDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SprayerAttributesDao> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SprayerAttributesDao> getCursorFactory() {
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
  static final class SprayerAttributesDaoIdGetter implements IdGetter<SprayerAttributesDao> {
    @Override
    public long getId(SprayerAttributesDao object) {
      // Plain read of the long id; an object not yet put holds 0.
      return object.getId();
    }
  }
}
