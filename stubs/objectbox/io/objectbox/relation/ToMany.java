/*
 * Stand-in for ObjectBox's ToMany, used on aarch64 where objectbox's native library is not
 * served: a list of related objects, read from the store on first use, that records what was
 * added and removed; the source's generated cursor applies those changes when the source is put.
 */
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {

    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @SuppressWarnings("unchecked")
    private List<TARGET> entities() {
        if (entities == null) {
            entities = new ArrayList<>();
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            BoxStore store = ToOne.storeOf(entity);
            // A source with a non-zero id but no store gives an empty list in this stub, where
            // ObjectBox throws for a detached source.
            if (sourceId != 0 && store != null) {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                if (relationInfo.relationId != 0) {
                    entities.addAll(box.internalGetRelationEntities(relationInfo.relationId, sourceId));
                } else {
                    Property<TARGET> backlink = (Property<TARGET>) relationInfo.targetIdProperty;
                    entities.addAll(box.query().equal(backlink, sourceId).build().find());
                }
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public void add(int index, TARGET object) {
        entities().add(index, object);
        if (!removeSame(removed, object)) {
            added.add(object);
        }
        modCount++;
    }

    @Override
    public TARGET remove(int index) {
        TARGET object = entities().remove(index);
        if (!removeSame(added, object)) {
            removed.add(object);
        }
        modCount++;
        return object;
    }

    @Override
    public TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        IdGetter<TARGET> targetIds = relationInfo.targetInfo.getIdGetter();
        if (relationInfo.relationId != 0) {
            for (TARGET object : added) {
                if (targetIds.getId(object) == 0) {
                    targetCursor.put(object);
                }
            }
            sourceCursor.modifyRelations(relationInfo.relationId, sourceId, ids(added), false);
            sourceCursor.modifyRelations(relationInfo.relationId, sourceId, ids(removed), true);
        } else {
            // Backlink: the link is the target's to-one, so the changed targets are put.
            for (TARGET object : removed) {
                ToOne<Object> backlink = relationInfo.backlinkToOneGetter.getToOne(object);
                if (backlink.getTargetId() == sourceId && targetIds.getId(object) != 0) {
                    backlink.setTarget(null);
                    targetCursor.put(object);
                }
            }
            for (TARGET object : added) {
                relationInfo.backlinkToOneGetter.<Object>getToOne(object).setTarget(entity);
                targetCursor.put(object);
            }
        }
        added.clear();
        removed.clear();
    }

    private long[] ids(List<TARGET> objects) {
        long[] ids = new long[objects.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = relationInfo.targetInfo.getIdGetter().getId(objects.get(i));
        }
        return ids;
    }

    private static <T> boolean removeSame(List<T> list, T object) {
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
