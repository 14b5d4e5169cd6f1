/*
 * Describes the BoniturDataDao entity to ObjectBox: its name, its model entity id, the three
 * properties id, success and boniturData, and the cursor factory and id getter used to read and
 * write it. The static Property fields also serve as query references. boniturData is declared as
 * a String column that BoniturSaveEventConverter maps to BoniturSaveEvent.
 */
package de.zalrato.vineyardcloud.bonitur.db;

import de.zalrato.vineyardcloud.boniturservice.model.BoniturSaveEvent;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BoniturDataDao". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoniturDataDao_ implements EntityInfo<BoniturDataDao> {

    public static final String __ENTITY_NAME = "BoniturDataDao";

    public static final int __ENTITY_ID = 21;

    public static final String __DB_NAME = "BoniturDataDao";

    public static final Class<BoniturDataDao> __ENTITY_CLASS = BoniturDataDao.class;

    public static final CursorFactory<BoniturDataDao> __CURSOR_FACTORY = new BoniturDataDaoCursor.Factory();

    static final BoniturDataDaoIdGetter __ID_GETTER = new BoniturDataDaoIdGetter();

    /**
     * __INSTANCE is created after the factory and id getter, and the properties below pass it as
     * their entity. They must stay declared after it, or they would receive null during static
     * initialisation.
     */
    public final static BoniturDataDao_ __INSTANCE = new BoniturDataDao_();

    /**
     * The arguments are ordinal 0, property id 1, the Java type and the name; true marks this as
     * the id property.
     */
    public final static Property<BoniturDataDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BoniturDataDao> success = new Property<>(__INSTANCE, 1, 2, boolean.class, "success");

    public final static Property<BoniturDataDao> boniturData = new Property<>(__INSTANCE, 2, 3, String.class, "boniturData", false, "boniturData", BoniturSaveEventConverter.class, BoniturSaveEvent.class);

    @Override
    public Property<BoniturDataDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Entries follow the ordinals 0, 1 and 2 given to each property.
     */
    public final static Property<BoniturDataDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            success,
            boniturData
    };

    public final static Property<BoniturDataDao> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Class<BoniturDataDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // This returns the literal rather than __ENTITY_ID, so the two must be changed together.
        return 21;
    }

    @Override
    public IdGetter<BoniturDataDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoniturDataDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BoniturDataDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class BoniturDataDaoIdGetter implements IdGetter<BoniturDataDao> {
        public long getId(BoniturDataDao entity) {
            return entity.getId();
        }
    }

}
