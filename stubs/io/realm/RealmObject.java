// Stand-in for io.realm.RealmObject (Realm): base class of stored objects. Serializable, because
// the stand-in Realm writes its objects to its file with Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
