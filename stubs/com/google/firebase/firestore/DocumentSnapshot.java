// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is not served):
// a copy of one document of the in-memory store at one moment.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;
    final long seq;

    DocumentSnapshot(String id, Map<String, Object> data, long seq) {
        this.id = id;
        this.data = data == null ? null : new LinkedHashMap<>(data);
        this.seq = seq;
    }

    public String getId() { return id; }

    public boolean exists() { return data != null; }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() { return data; }
}
