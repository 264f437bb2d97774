// Stand-in for io.realm.internal.RealmObjectProxy (Realm): the interface of generated proxy
// classes. The stand-in stores plain instances, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
