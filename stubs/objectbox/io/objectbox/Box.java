/*
 * Stand-in for ObjectBox's Box, used on aarch64 where objectbox's native library is not served:
 * keeps the rows of one entity in memory. A row maps property ids to stored values (the values
 * the generated cursor collects: whole numbers, booleans and dates as Long, decimals as Double,
 * strings); reading builds a new object from a row, as the store does.
 */
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;
    private final Map<String, Field> fields = new HashMap<>();
    private final Map<Integer, PropertyConverter<Object, Object>> converters = new HashMap<>();

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        return store.callInTx(() -> {
            Cursor<T> cursor = cursor(new Transaction());
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = rows.get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        return internalFind(row -> true, null);
    }

    public boolean remove(long id) {
        return store.callInTx(() -> {
            Map<Integer, Object> row = rows.remove(id);
            if (row != null) {
                store.journal(() -> rows.put(id, row));
            }
            return row != null;
        });
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    /**
     * A null collection throws a NullPointerException here. ObjectBox's Box.remove(Collection)
     * instead returns at once when the collection is null or empty.
     */
    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Internal to the stand-in: the objects of the rows passing the filter, in the given order (else by id). */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        synchronized (store) {
            List<Map<Integer, Object>> found = new ArrayList<>();
            for (Map<Integer, Object> row : rows.values()) {
                if (filter.test(row)) {
                    found.add(row);
                }
            }
            if (order != null) {
                found.sort(order);
            }
            List<T> result = new ArrayList<>();
            for (Map<Integer, Object> row : found) {
                result.add(read(row));
            }
            return result;
        }
    }

    /** Internal to the stand-in: the objects a standalone to-many relation links to the source, by id. */
    public List<T> internalGetRelationEntities(int relationId, long sourceId) {
        synchronized (store) {
            List<T> result = new ArrayList<>();
            for (long targetId : new TreeSet<>(store.relationTargets(relationId, sourceId))) {
                T target = get(targetId);
                if (target != null) {
                    result.add(target);
                }
            }
            return result;
        }
    }

    Cursor<T> cursor(Transaction tx) {
        return info.getCursorFactory().createCursor(tx, Cursor.newHandle(), store);
    }

    /** Stores a completed row; id 0 gets the next id, as the store assigns them. */
    long store(long id, Map<Integer, Object> row) {
        long previousLastId = lastId;
        if (id == 0) {
            id = ++lastId;
        } else if (id > lastId) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                    + " (vs. " + lastId + "). Use ID 0 (zero) to insert new entities.");
        }
        row.put(info.getIdProperty().id, id);
        long storedId = id;
        Map<Integer, Object> previous = rows.put(storedId, row);
        store.journal(() -> {
            lastId = previousLastId;
            if (previous == null) {
                rows.remove(storedId);
            } else {
                rows.put(storedId, previous);
            }
        });
        return storedId;
    }

    void modifyRelations(int relationId, long sourceId, long[] targetIds, boolean remove) {
        Set<Long> targets = store.relationTargets(relationId, sourceId);
        for (long targetId : targetIds) {
            boolean changed = remove ? targets.remove(targetId) : targets.add(targetId);
            if (changed) {
                store.journal(() -> {
                    if (remove) targets.add(targetId);
                    else targets.remove(targetId);
                });
            }
        }
    }

    private T read(Map<Integer, Object> row) {
        try {
            Property<T>[] properties = info.getAllProperties();
            T entity = null;
            for (Constructor<?> constructor : info.getEntityClass().getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 0) {
                    constructor.setAccessible(true);
                    entity = info.getEntityClass().cast(constructor.newInstance());
                }
            }
            if (entity == null) {
                // No no-arg constructor: one taking every property in model order, as ObjectBox uses.
                for (Constructor<?> constructor : info.getEntityClass().getDeclaredConstructors()) {
                    if (!constructor.isSynthetic() && constructor.getParameterCount() == properties.length) {
                        Object[] args = new Object[properties.length];
                        for (int i = 0; i < properties.length; i++) {
                            args[i] = value(properties[i], row, constructor.getParameterTypes()[i]);
                        }
                        constructor.setAccessible(true);
                        return info.getEntityClass().cast(constructor.newInstance(args));
                    }
                }
                throw new IllegalStateException("No usable constructor in " + info.getEntityClass());
            }
            for (Property<T> property : properties) {
                if (property.isVirtual) {
                    // The target id of a to-one relation "x" is kept in property "xId".
                    ToOne<?> toOne = (ToOne<?>) field(property.name.substring(0, property.name.length() - 2)).get(entity);
                    Object targetId = row.get(property.id);
                    toOne.setTargetId(targetId == null ? 0 : (Long) targetId);
                } else {
                    Field field = field(property.name);
                    Object value = value(property, row, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(entity, value);
                    }
                }
            }
            Field boxStoreField = field("__boxStore");
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private Object value(Property<T> property, Map<Integer, Object> row, Class<?> type) throws ReflectiveOperationException {
        Object stored = row.get(property.id);
        if (property.converterClass == null) {
            return convert(stored, type);
        }
        PropertyConverter<Object, Object> converter = converters.get(property.id);
        if (converter == null) {
            Constructor<?> constructor = property.converterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            converter = (PropertyConverter<Object, Object>) constructor.newInstance();
            converters.put(property.id, converter);
        }
        return converter.convertToEntityProperty(convert(stored, property.type));
    }

    private static Object convert(Object stored, Class<?> type) {
        if (stored == null) {
            if (!type.isPrimitive()) return null;
            if (type == boolean.class) return false;
            stored = 0L;
        }
        if (type == Date.class) return new Date((Long) stored);
        if (type == boolean.class || type == Boolean.class) return ((Long) stored) != 0;
        if (type == int.class || type == Integer.class) return ((Number) stored).intValue();
        if (type == long.class || type == Long.class) return ((Number) stored).longValue();
        if (type == short.class || type == Short.class) return ((Number) stored).shortValue();
        if (type == double.class || type == Double.class) return ((Number) stored).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) stored).floatValue();
        return stored;
    }

    private Field field(String name) {
        if (fields.containsKey(name)) {
            return fields.get(name);
        }
        Field found = null;
        for (Class<?> c = info.getEntityClass(); c != null && found == null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    found = field;
                }
            }
        }
        fields.put(name, found);
        return found;
    }
}
