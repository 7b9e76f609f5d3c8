// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore is not
// served): one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, path, id);
    }

    /** Stores the object as a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        store.write(path, ref.getId(), data);
        return Tasks.forResult(ref);
    }
}
