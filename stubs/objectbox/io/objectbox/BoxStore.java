/*
 * Stand-in for ObjectBox's BoxStore, used on aarch64 where objectbox's native library is not
 * served: an in-memory store holding one Box per registered entity and the links of standalone
 * to-many relations. Changes made inside a transaction are undone if it fails.
 */
package io.objectbox;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class BoxStore {

    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** relation id -> source id -> target ids */
    private final Map<Integer, Map<Long, Set<Long>>> relations = new HashMap<>();
    private final Deque<Runnable> undo = new ArrayDeque<>();
    private int txDepth;

    BoxStore(Iterable<EntityInfo<?>> infos) {
        for (EntityInfo<?> info : infos) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTx(Runnable runnable) {
        callInTx(() -> {
            runnable.run();
            return null;
        });
    }

    synchronized <R> R callInTx(Callable<R> callable) {
        int mark = undo.size();
        txDepth++;
        try {
            return callable.call();
        } catch (Exception | Error e) {
            while (undo.size() > mark) {
                undo.pop().run();
            }
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            // A checked exception comes out wrapped in a RuntimeException here, whereas
            // ObjectBox's public callInTx declares throws Exception and passes it on unwrapped.
            throw new RuntimeException(e);
        } finally {
            if (--txDepth == 0) {
                undo.clear();
            }
        }
    }

    /** Records how to take back a change made in the running transaction. */
    synchronized void journal(Runnable undoAction) {
        if (txDepth > 0) {
            undo.push(undoAction);
        }
    }

    synchronized Set<Long> relationTargets(int relationId, long sourceId) {
        return relations.computeIfAbsent(relationId, k -> new HashMap<>())
                .computeIfAbsent(sourceId, k -> new LinkedHashSet<>());
    }
}
