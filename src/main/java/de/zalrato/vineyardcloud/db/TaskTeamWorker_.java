/*
 * Describes the TaskTeamWorker entity to ObjectBox: its names, entity id, properties, id getter,
 * cursor factory and to-one relation to TaskTeam. TaskTeamWorkerCursor reads property ids from the
 * static fields, queries can use them to name columns, and the EntityInfo methods hand the same
 * objects to the library. __INSTANCE has to be initialised before the Property fields, which take
 * it as their owner, so the order of the static fields matters.
 */
package de.zalrato.vineyardcloud.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Properties for entity "TaskTeamWorker". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TaskTeamWorker_ implements EntityInfo<TaskTeamWorker> {

    /**
     * getDbName returns the same literal, so both must change together.
     */
    public static final String __DB_NAME = "TaskTeamWorker";

    /**
     * getEntityId returns the same value, so both must change together.
     */
    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "TaskTeamWorker";

    public static final Class<TaskTeamWorker> __ENTITY_CLASS = TaskTeamWorker.class;

    /**
     * Gives ObjectBox the factory that creates a TaskTeamWorkerCursor for each transaction.
     */
    public static final CursorFactory<TaskTeamWorker> __CURSOR_FACTORY = new TaskTeamWorkerCursor.Factory();
    
    static final TaskTeamWorkerIdGetter __ID_GETTER = new TaskTeamWorkerIdGetter();
    

    /**
     * Created before the properties below because each Property receives it as its owning entity;
     * moved after them, they would be given null.
     */
    public final static TaskTeamWorker_ __INSTANCE = new TaskTeamWorker_();

    /**
     * id is the primary-key property, as its true flag marks.
     */
    public final static Property<TaskTeamWorker> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TaskTeamWorker> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");

    /**
     * startTimeStamp is a Date, which TaskTeamWorkerCursor writes as epoch milliseconds.
     */
    public final static Property<TaskTeamWorker> startTimeStamp = new Property<>(__INSTANCE, 2, 3, Date.class, "startTimeStamp");

    /**
     * taskTeamId holds the id of the linked TaskTeam; both the taskTeam relation below and
     * TaskTeam_.workers use it as their link column.
     */
    public final static Property<TaskTeamWorker> taskTeamId = new Property<>(__INSTANCE, 3, 4, long.class, "taskTeamId", true);

    /**
     * Listed in the order of the properties' first constructor numbers, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TaskTeamWorker>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        startTimeStamp,
        taskTeamId
    };

    public final static Property<TaskTeamWorker> __ID_PROPERTY = id;
    
    /**
     * Declares the to-one link from a worker to its TaskTeam through taskTeamId; the getter hands
     * ObjectBox the worker's taskTeam field so it can read and set the target.
     */
    public final static RelationInfo<TaskTeamWorker, de.zalrato.vineyardcloud.db.TaskTeam> taskTeam = new RelationInfo<>(__INSTANCE, TaskTeam_.__INSTANCE,
            taskTeamId,
            new ToOneGetter<TaskTeamWorker>() {
                @Override
                public ToOne<de.zalrato.vineyardcloud.db.TaskTeam> getToOne(TaskTeamWorker entity) {
                    return entity.taskTeam;
                }
            });

    @SuppressWarnings("unchecked")
    @Override
    public Property<TaskTeamWorker>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TaskTeamWorker> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TaskTeamWorker> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TaskTeamWorker> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "TaskTeamWorker";
    }

    @Override
    public Class<TaskTeamWorker> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "TaskTeamWorker";
    }

    /**
     * Kept equal to __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 16;
    }

    /**
     * Reads the id by calling getId on the entity; TaskTeamWorkerCursor uses it through
     * __ID_GETTER.
     */
    static final class TaskTeamWorkerIdGetter implements IdGetter<TaskTeamWorker> {
        @Override
        public long getId(TaskTeamWorker object) {
            return object.getId();
        }
    }

}
