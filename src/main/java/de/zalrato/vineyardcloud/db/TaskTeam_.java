/*
 * Describes the TaskTeam entity to ObjectBox: names, entity id, the id, supervisor id and order id
 * properties, the cursor factory and the to-many workers relation. workers has no column of its
 * own: it is resolved through TaskTeamWorker_.taskTeamId, so a worker belongs to a team by storing
 * that team's id. TaskTeamCursor reads its property ids from the static fields here, and
 * __INSTANCE must be initialised before the Property fields that take it as owner.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "TaskTeam". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TaskTeam_ implements EntityInfo<TaskTeam> {

    /**
     * getDbName returns the same literal, so both must change together.
     */
    public static final String __DB_NAME = "TaskTeam";

    /**
     * getEntityId returns the same value, so both must change together.
     */
    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "TaskTeam";

    public static final Class<TaskTeam> __ENTITY_CLASS = TaskTeam.class;

    /**
     * Gives ObjectBox the factory that creates a TaskTeamCursor for each transaction.
     */
    public static final CursorFactory<TaskTeam> __CURSOR_FACTORY = new TaskTeamCursor.Factory();
    
    static final TaskTeamIdGetter __ID_GETTER = new TaskTeamIdGetter();
    

    /**
     * Created before the properties below because each Property receives it as its owner; moved
     * after them, they would be given null.
     */
    public final static TaskTeam_ __INSTANCE = new TaskTeam_();

    public final static Property<TaskTeam> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * superVisorId and orderId are primitive ints, so they always carry a value, with 0 when
     * unset.
     */
    public final static Property<TaskTeam> superVisorId = new Property<>(__INSTANCE, 1, 2, int.class, "superVisorId");

    public final static Property<TaskTeam> orderId = new Property<>(__INSTANCE, 2, 3, int.class, "orderId");

    /**
     * Listed in the order of the properties' first constructor numbers, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TaskTeam>[] __ALL_PROPERTIES = new Property[]{
        id,
        superVisorId,
        orderId
    };

    public final static Property<TaskTeam> __ID_PROPERTY = id;
    
    /**
     * The first getter returns a team's workers list and the second a worker's taskTeam link;
     * together with taskTeamId they let ObjectBox match workers to their team, and
     * TaskTeamCursor.put applies changes to this list.
     */
    public final static RelationInfo<TaskTeam, de.zalrato.vineyardcloud.db.TaskTeamWorker> workers = new RelationInfo<>(__INSTANCE, TaskTeamWorker_.__INSTANCE,
            new ToManyGetter<TaskTeam>() {
                @Override
                public List<de.zalrato.vineyardcloud.db.TaskTeamWorker> getToMany(TaskTeam entity) {
                    return entity.workers;
                }
            }, TaskTeamWorker_.taskTeamId,
            new ToOneGetter<TaskTeamWorker>() {
                @Override
                public ToOne<de.zalrato.vineyardcloud.db.TaskTeam> getToOne(TaskTeamWorker entity) {
                    return entity.taskTeam;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<TaskTeam>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TaskTeam> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TaskTeam> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TaskTeam> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "TaskTeam";
    }

    @Override
    public Class<TaskTeam> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "TaskTeam";
    }

    @Override
    public int getEntityId() {
        // Kept equal to __ENTITY_ID.
        return 8;
    }

    /**
     * Reads the id by calling getId on the entity; TaskTeamCursor uses it through __ID_GETTER.
     */
    static final class TaskTeamIdGetter implements IdGetter<TaskTeam> {
        @Override
        public long getId(TaskTeam object) {
            return object.getId();
        }
    }

}
