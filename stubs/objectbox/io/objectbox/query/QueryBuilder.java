/*
 * Stand-in for ObjectBox's QueryBuilder, used on aarch64 where objectbox's native library is not
 * served: collects the conditions (all must hold; or() joins the last one with the next) and the
 * order, checked against the stored rows of the Box. Strings compare ignoring case, as
 * ObjectBox 2's equal(Property, String) does; a condition other than isNull never matches a
 * null value.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;
    private boolean or;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, stored -> stored instanceof Number && ((Number) stored).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return where(property, stored -> stored instanceof String && ((String) stored).equalsIgnoreCase(value));
    }

    public QueryBuilder<T> greater(Property<T> property, Date value) {
        return where(property, stored -> stored != null && (Long) stored > value.getTime());
    }

    public QueryBuilder<T> less(Property<T> property, Date value) {
        return where(property, stored -> stored != null && (Long) stored < value.getTime());
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return where(property, Objects::isNull);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return where(property, Objects::nonNull);
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        // Calling or() twice in a row is accepted here, while ObjectBox's QueryBuilder throws
        // because an operator is already pending.
        or = true;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return orderBy(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return orderBy(property, true);
    }

    public Query<T> build() {
        // The conditions are copied, so this builder stays usable after build, unlike ObjectBox's,
        // which closes itself on build.
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, row -> all.stream().allMatch(condition -> condition.test(row)), order);
    }

    private QueryBuilder<T> where(Property<T> property, Predicate<Object> test) {
        Predicate<Map<Integer, Object>> condition = row -> test.test(row.get(property.id));
        if (or) {
            int last = conditions.size() - 1;
            conditions.set(last, conditions.get(last).or(condition));
            or = false;
        } else {
            conditions.add(condition);
        }
        return this;
    }

    private QueryBuilder<T> orderBy(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> comparator = (a, b) -> compare(a.get(property.id), b.get(property.id));
        if (descending) {
            comparator = comparator.reversed();
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    /** Null sorts first, as ObjectBox stores it as zero. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Double || b instanceof Double) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }
}
