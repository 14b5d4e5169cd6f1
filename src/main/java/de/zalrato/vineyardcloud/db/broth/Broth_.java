/*
 * Describes the Broth entity to ObjectBox: entity id 17, name, cursor factory, id getter and eight
 * Property descriptors, with ordinals 0 to 7 and property ids 1 to 8. BrothCursor reads its slot
 * ids from the constants here, so changing a property id in this class changes where each value is
 * written.
 */
package de.zalrato.vineyardcloud.db.broth;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Broth_ implements EntityInfo<Broth> {

    public static final String __ENTITY_NAME = "Broth";

    public static final int __ENTITY_ID = 17;

    public static final String __DB_NAME = "Broth";

    public static final Class<Broth> __ENTITY_CLASS = Broth.class;

    public static final CursorFactory<Broth> __CURSOR_FACTORY = new BrothCursor.Factory();

    static final BrothIdGetter __ID_GETTER = new BrothIdGetter();

    /**
     * __INSTANCE has to be built before the Property fields below, because they initialise in
     * textual order and each one receives it.
     */
    public final static Broth_ __INSTANCE = new Broth_();

    public final static Property<Broth> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * orderId and vineyardId are primitive long, so BrothCursor writes them on every put.
     * sprayerId and articleId below are boxed Long and are written only when non-null.
     */
    public final static Property<Broth> orderId = new Property<>(__INSTANCE, 1, 2, long.class, "orderId");

    public final static Property<Broth> vineyardId = new Property<>(__INSTANCE, 2, 3, long.class, "vineyardId");

    public final static Property<Broth> sprayerId = new Property<>(__INSTANCE, 3, 4, Long.class, "sprayerId");

    public final static Property<Broth> articleId = new Property<>(__INSTANCE, 4, 5, Long.class, "articleId");

    /**
     * A primitive boolean, which BrothCursor stores as 1 for true and 0 for false in an int slot.
     */
    public final static Property<Broth> isSteep = new Property<>(__INSTANCE, 5, 6, boolean.class, "isSteep");

    public final static Property<Broth> brothAmount = new Property<>(__INSTANCE, 6, 7, Double.class, "brothAmount");

    public final static Property<Broth> brothAmountSteep = new Property<>(__INSTANCE, 7, 8, Double.class, "brothAmountSteep");

    @SuppressWarnings("unchecked")
    public final static Property<Broth>[] __ALL_PROPERTIES = new Property[]{
            id,
            orderId,
            vineyardId,
            sprayerId,
            articleId,
            isSteep,
            brothAmount,
            brothAmountSteep
    };

    public final static Property<Broth> __ID_PROPERTY = id;

    @Override
    public Class<Broth> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Broth>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Broth> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Broth> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Broth> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 17, which matches __ENTITY_ID; both have to change together.
        return 17;
    }

    static final class BrothIdGetter implements IdGetter<Broth> {
        @Override
        public long getId(Broth object) {
            return object.getId();
        }
    }

}
