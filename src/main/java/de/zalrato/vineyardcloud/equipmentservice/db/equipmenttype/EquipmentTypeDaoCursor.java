/*
 * Writes EquipmentTypeDao objects into ObjectBox. The UUID and the EquipmentCategory go through
 * converters to strings, while the label is already a String and is passed as is; all three then
 * go into one native write, and the id the store returns is set back on the entity. Property ids
 * and the id getter come from EquipmentTypeDao_.
 */
package de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype;

import de.zalrato.vineyardcloud.db.converter.UuidConverter;
import de.zalrato.vineyardcloud.equipmentservice.db.converter.EquipmentCategoryConverter;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentType.EquipmentCategory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.UUID;

public final class EquipmentTypeDaoCursor extends Cursor<EquipmentTypeDao> {
  private static final EquipmentTypeDao_.EquipmentTypeDaoIdGetter ID_GETTER = EquipmentTypeDao_.__ID_GETTER;

  private final UuidConverter uuidConverter = new UuidConverter();

  private final EquipmentCategoryConverter categoryConverter = new EquipmentCategoryConverter();

  private static final int __ID_uuid = EquipmentTypeDao_.uuid.id;

  private static final int __ID_label = EquipmentTypeDao_.label.id;

  private static final int __ID_category = EquipmentTypeDao_.category.id;

  public EquipmentTypeDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EquipmentTypeDao_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(EquipmentTypeDao entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The entity ID
   * @see #getId(Object)
   */
  @Override
  public final long put(EquipmentTypeDao entity) {
    UUID uuid = entity.getUuid();
    // Slot id stays 0 for a null uuid, so the property is skipped and the converter is not called.
    int __id1 = uuid != null ? __ID_uuid : 0;
    String uuidConverted = __id1 != 0 ? uuidConverter.convertToDatabaseValue(uuid) : null;
    String label = entity.getLabel();
    // The label needs no converter, so only its slot id depends on whether it is null.
    int __id2 = label != null ? __ID_label : 0;
    EquipmentCategory category = entity.getCategory();
    int __id3 = category != null ? __ID_category : 0;
    String categoryConverted = __id3 != 0 ? categoryConverter.convertToDatabaseValue(category) : null;

    // String slots hold uuid (id 2), label (id 3) and category (id 4); the other zero/null pairs
    // fill unused slots of the fixed signature. With entity id 0 the store assigns a fresh id,
    // which the next line stores on the object.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, uuidConverted, __id2, label, __id3, categoryConverted, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<EquipmentTypeDao> {
    @Override
    public Cursor<EquipmentTypeDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new EquipmentTypeDaoCursor(tx, cursor, boxStore);
    }
  }
}
