// Stand-in for io.realm.Realm (Realm): keeps the objects of each realm file in memory, shared by
// every instance of that file, and writes them to the file (Java serialization) on each commit, so
// they survive a restart. A transaction that is never committed is not rolled back.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, List<RealmObject>> stores = new HashMap<>();

    private final RealmConfiguration configuration;
    private final List<RealmObject> objects;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (stores) {
            List<RealmObject> stored = stores.get(configuration.file.getPath());
            if (stored == null) {
                stored = load(configuration);
                stores.put(configuration.file.getPath(), stored);
            }
            objects = stored;
        }
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    /** Every instance of a file shares its objects, so closing one releases nothing. */
    public void close() {
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(configuration.file))) {
            synchronized (objects) {
                out.writeObject(new ArrayList<>(objects));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objects);
    }

    /** Makes, stores and returns the object, its @PrimaryKey field set to primaryKeyValue. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    field.set(object, primaryKeyValue);
                }
            }
            synchronized (objects) {
                objects.add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<RealmObject> load(RealmConfiguration configuration) {
        if (!configuration.file.exists()) return new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(configuration.file))) {
            return (List<RealmObject>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Written by other versions of the stored classes.
            if (!configuration.deleteRealmIfMigrationNeeded) throw new IllegalStateException("Migration is required: " + configuration.file, e);
            configuration.file.delete();
            return new ArrayList<>();
        }
    }
}
