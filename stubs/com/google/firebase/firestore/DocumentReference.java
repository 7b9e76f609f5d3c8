// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not served):
// one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore store, String collectionPath, String id) {
        this.store = store;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() { return id; }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, collectionPath + "/" + id + "/" + name);
    }

    public Task<Void> set(Object data) {
        store.write(collectionPath, id, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        store.delete(collectionPath, id);
        return Tasks.forResult(null);
    }

    /** Delivers the document at once, then again after every write that changes it. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        final Object[] last = {new Object()};
        final Runnable onWrite = () -> {
            FirebaseFirestore.Doc doc = store.find(collectionPath, id);
            Map<String, Object> data = doc == null ? null : doc.data;
            if (Objects.equals(last[0], data)) return;
            last[0] = data == null ? null : new java.util.LinkedHashMap<>(data);
            listener.onEvent(new DocumentSnapshot(id, data, doc == null ? -1 : doc.seq), null);
        };
        store.listeners.add(onWrite);
        onWrite.run();
        return () -> store.listeners.remove(onWrite);
    }
}
