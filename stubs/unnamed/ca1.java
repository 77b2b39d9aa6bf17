package unnamed;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm (io.realm.Realm, obfuscated ca1): Realm's native core can't load on a JVM, so
 * every instance works on one in-memory object store shared by the whole process. Objects are kept
 * per class in insertion order; saving stores a copy, queries hand back the stored objects.
 */
public class ca1 extends Realm {

    /** Realm.Transaction: the work of executeTransaction. */
    public interface a {
        void a(ca1 realm);
    }

    private static final Map<Class<?>, List<Object>> store = new LinkedHashMap<>();
    private static Context context;
    private static fa1 configuration;

    /** Realm.init, once per process: the in-memory store starts empty, as a new process's would. */
    public static void W(Context ctx) {
        context = ctx;
        synchronized (store) {
            store.clear();
        }
    }

    /** Realm.setDefaultConfiguration. */
    public static void Z(fa1 config) {
        configuration = config;
    }

    /** Realm.getDefaultInstance: a new handle on the shared store. */
    public static ca1 T() {
        return new ca1();
    }

    /** executeTransaction: runs the callback at once, on this instance. */
    public void R(a transaction) {
        synchronized (store) {
            // A thrown exception leaves the changes already made in the store; Realm cancels the
            // transaction and discards them.
            transaction.a(this);
        }
    }

    /** where. */
    public <E extends RealmModel> RealmQuery<E> a0(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** delete(Class): empties the class's table. */
    public void Q(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            table(clazz).clear();
        }
    }

    /** insertOrUpdate. */
    public void Y(RealmModel object) {
        M(object);
    }

    /** copyToRealmOrUpdate: stores a copy (replacing the row with the same primary key) and returns the stored object. */
    public <E extends RealmModel> E M(E object) {
        synchronized (store) {
            List<Object> rows = table(object.getClass());
            Field key = primaryKey(object.getClass());
            // Without a primary key the object is always appended; Realm's copyToRealmOrUpdate
            // throws IllegalArgumentException for such a class.
            if (key != null) {
                Object id = read(key, object);
                for (Object row : rows) {
                    if (Objects.equals(read(key, row), id)) {
                        copyFields(object, row);
                        return (E) row;
                    }
                }
            }
            Object copy = newInstance(object.getClass());
            copyFields(object, copy);
            rows.add(copy);
            return (E) copy;
        }
    }

    /** writeCopyTo: writes every stored object to the file, as JSON per class. */
    public void H(File destination) {
        Map<String, List<Object>> dump = new LinkedHashMap<>();
        synchronized (store) {
            for (Map.Entry<Class<?>, List<Object>> e : store.entrySet()) {
                dump.put(e.getKey().getSimpleName(), new ArrayList<>(e.getValue()));
            }
        }
        // Realm writes a Realm database file; this writes JSON text, so the copy cannot be opened
        // as a Realm.
        try (Writer out = new FileWriter(destination)) {
            new GsonBuilder().serializeNulls().create().toJson(dump, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    /** getPath: the configured name of the database. */
    @Override
    public String D() {
        // Realm returns the absolute file path; this returns only the configured name, or null
        // before Z is called.
        return configuration == null ? null : configuration.name;
    }

    /** Nothing to release: the store outlives every instance. */
    public void close() {
    }

    // ---- the query engine behind io.realm.RealmQuery ----

    /** The stored objects of clazz matching every equalTo condition, in insertion order, at most limit. */
    public <E> ma1<E> find(Class<E> clazz, List<String> fields, List<Object> values, long limit) {
        // The list is a snapshot taken now; Realm's results update themselves after later writes.
        ma1<E> results = new ma1<>(this, null, clazz);
        synchronized (store) {
            List<Field> resolved = new ArrayList<>();
            for (String name : fields) resolved.add(field(clazz, name));
            for (Object row : table(clazz)) {
                if (results.size() >= limit) break;
                boolean match = true;
                for (int i = 0; i < resolved.size() && match; i++) {
                    Object value = read(resolved.get(i), row);
                    Object wanted = values.get(i);
                    match = value instanceof Number && wanted instanceof Number
                            ? ((Number) value).longValue() == ((Number) wanted).longValue()
                            : Objects.equals(value, wanted);
                }
                if (match) results.rows.add(clazz.cast(row));
            }
        }
        return results;
    }

    /** max of an int field over the given objects, or null when there are none. */
    public Number max(List<?> rows, Class<?> clazz, String name) {
        Field f = field(clazz, name);
        Long max = null;
        for (Object row : rows) {
            long v = ((Number) read(f, row)).longValue();
            if (max == null || v > max) max = v;
        }
        return max;
    }

    /** deleteAllFromRealm of a results list: removes exactly those objects. */
    boolean delete(Class<?> clazz, List<?> rows) {
        synchronized (store) {
            boolean removed = false;
            for (Iterator<Object> it = table(clazz).iterator(); it.hasNext(); ) {
                Object row = it.next();
                for (Object gone : rows) {
                    if (gone == row) {
                        it.remove();
                        removed = true;
                        break;
                    }
                }
            }
            return removed;
        }
    }

    private static List<Object> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** A query's field name: first a field whose JSON-name annotation value equals it, then the Java field name. */
    private static Field field(Class<?> clazz, String name) {
        // Realm knows nothing of Gson's SerializedName and takes only its own field names; here a
        // JSON name is tried first.
        List<Field> all = fields(clazz);
        for (Field f : all) {
            SerializedName key = f.getAnnotation(SerializedName.class);
            if (key != null && name.equals(key.value())) return f;
        }
        for (Field f : all) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    /** The instance fields of clazz and its superclasses below the Realm base. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> all = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != ja1.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                all.add(f);
            }
        }
        return all;
    }

    private static Object read(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            // Only references are copied, so nested objects and lists stay shared; Realm copies
            // linked objects too.
            for (Field f : fields(from.getClass())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + clazz.getName(), e);
        }
    }
}
