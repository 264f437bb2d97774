// Stand-in for io.realm.RealmResults (Realm): the objects a query found, in stored order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> results;

    RealmResults(List<E> results) {
        this.results = results;
    }

    @Override
    public E get(int index) {
        return results.get(index);
    }

    @Override
    public int size() {
        return results.size();
    }
}
