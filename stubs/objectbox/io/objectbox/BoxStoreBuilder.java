/*
 * Stand-in for ObjectBox's BoxStoreBuilder, used on aarch64 where objectbox's native library is
 * not served: checks the registered entities against the model and opens an in-memory BoxStore.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {

    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    /** The store lives in memory, so the context is not needed. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        // The model (see ModelBuilder) lists "entity name id" and "property name id" lines.
        Map<String, Integer> modelIds = new HashMap<>();
        String entity = null;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split(" ");
            if (parts[0].equals("entity")) {
                entity = parts[1];
                modelIds.put(entity, Integer.parseInt(parts[2]));
            } else if (parts[0].equals("property")) {
                modelIds.put(entity + "." + parts[1], Integer.parseInt(parts[2]));
            }
        }
        for (EntityInfo<?> info : entityInfos) {
            check(modelIds.get(info.getDbName()), info.getEntityId(), info.getDbName());
            for (Property<?> property : info.getAllProperties()) {
                String name = info.getDbName() + "." + property.name;
                check(modelIds.get(name), property.id, name);
            }
        }
        return new BoxStore(entityInfos);
    }

    private static void check(Integer modelId, int id, String name) {
        if (modelId == null || modelId != id) {
            throw new IllegalStateException("Model has " + name + " with id " + modelId + ", entity info has " + id);
        }
    }
}
