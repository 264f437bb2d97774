// Stand-in for io.realm.RealmQuery (Realm): filters the stored objects of one class, reading each
// field through the object's realmGet$<field>() accessor. Range conditions skip null values.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<RealmObject> objects;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<RealmObject> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(object -> Objects.equals(value, get(object, fieldName)));
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        // A field that is not a number just fails here, whereas Realm throws
        // IllegalArgumentException for a field of the wrong type.
        conditions.add(object -> get(object, fieldName) instanceof Number && ((Number) get(object, fieldName)).doubleValue() >= value);
        return this;
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        conditions.add(object -> get(object, fieldName) instanceof Number && ((Number) get(object, fieldName)).doubleValue() <= value);
        return this;
    }

    public E findFirst() {
        List<E> results = find();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Found once at this call, unlike Realm's live results, which update as the stored objects
     * change.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    private List<E> find() {
        List<E> results = new ArrayList<>();
        synchronized (objects) {
            for (RealmObject object : objects) {
                if (!clazz.isInstance(object)) continue;
                E candidate = clazz.cast(object);
                boolean matches = true;
                for (Predicate<E> condition : conditions) {
                    matches = matches && condition.test(candidate);
                }
                if (matches) results.add(candidate);
            }
        }
        return results;
    }

    private Object get(E object, String fieldName) {
        try {
            return clazz.getMethod("realmGet$" + fieldName).invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown field " + fieldName + " of " + clazz.getName(), e);
        }
    }
}
