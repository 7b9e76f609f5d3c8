// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served):
// an in-memory document store shared by this process. Documents live in collections by path;
// writes reach every snapshot listener of the written collection and document at once.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    /** Collection path -> documents by id, in insertion order. */
    final Map<String, LinkedHashMap<String, Doc>> collections = new HashMap<>();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private long nextSeq = 0;

    static final class Doc {
        final String id;
        final long seq;
        Map<String, Object> data;

        Doc(String id, long seq, Map<String, Object> data) {
            this.id = id;
            this.seq = seq;
            this.data = data;
        }
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore store = INSTANCES.get(app.getName());
        if (store == null) {
            store = new FirebaseFirestore();
            INSTANCES.put(app.getName(), store);
        }
        return store;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized Doc find(String collectionPath, String id) {
        LinkedHashMap<String, Doc> docs = collections.get(collectionPath);
        return docs == null ? null : docs.get(id);
    }

    synchronized List<Doc> docs(String collectionPath) {
        LinkedHashMap<String, Doc> docs = collections.get(collectionPath);
        return docs == null ? new ArrayList<>() : new ArrayList<>(docs.values());
    }

    void write(String collectionPath, String id, Object value) {
        synchronized (this) {
            LinkedHashMap<String, Doc> docs = collections.get(collectionPath);
            if (docs == null) {
                docs = new LinkedHashMap<>();
                collections.put(collectionPath, docs);
            }
            Doc doc = docs.get(id);
            Map<String, Object> data = toData(value);
            if (doc == null) docs.put(id, new Doc(id, nextSeq++, data));
            else doc.data = data;
        }
        notifyListeners();
    }

    void delete(String collectionPath, String id) {
        synchronized (this) {
            LinkedHashMap<String, Doc> docs = collections.get(collectionPath);
            if (docs == null || docs.remove(id) == null) return;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        for (Runnable listener : listeners) listener.run();
    }

    /** Writes an object as Firestore would: maps as they are, beans by their fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object value) {
        if (value instanceof Map) return new LinkedHashMap<>((Map<String, Object>) value);
        Map<String, Object> data = new LinkedHashMap<>();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mods = field.getModifiers();
                if (Modifier.isStatic(mods) || Modifier.isTransient(mods) || field.isSynthetic()
                        || field.isAnnotationPresent(Exclude.class)) continue;
                PropertyName name = field.getAnnotation(PropertyName.class);
                try {
                    field.setAccessible(true);
                    data.put(name != null ? name.value() : field.getName(), toValue(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return data;
    }

    private static Object toValue(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long
                || v instanceof Double || v instanceof Timestamp) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) {
            Enum<?> e = (Enum<?>) v;
            try {
                PropertyName name = e.getDeclaringClass().getField(e.name()).getAnnotation(PropertyName.class);
                return name != null ? name.value() : e.name();
            } catch (NoSuchFieldException ex) {
                return e.name();
            }
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) v) list.add(toValue(item));
            return list;
        }
        return toData(v);
    }
}
