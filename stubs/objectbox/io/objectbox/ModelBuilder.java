/*
 * Stand-in for ObjectBox's ModelBuilder, used on aarch64 where objectbox's native library is not
 * served: writes the entity and property names with their ids as text lines, which
 * BoxStoreBuilder checks the entity infos against.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();

    /**
     * Ignored here, as are lastIndexId, lastRelationId, flags, property types and relations;
     * ObjectBox's ModelBuilder writes them into its FlatBuffers model.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        /**
         * The uid is ignored: only the name and id reach the text.
         */
        public EntityBuilder id(int id, long uid) {
            model.append("entity ").append(name).append(' ').append(id).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(name);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder(name);
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            return this;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            model.append("property ").append(name).append(' ').append(id).append('\n');
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
