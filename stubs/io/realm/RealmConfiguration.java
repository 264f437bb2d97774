// Stand-in for io.realm.RealmConfiguration (Realm): the default file, default.realm in the app's
// files folder.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        file = builder.file;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final File file;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            file = new File(Realm.applicationContext.getFilesDir(), "default.realm");
        }

        /** A file written by an older version of the stored classes is deleted instead of read. */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
