// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore is not served):
// the documents of a query result and the changes since the listener's previous result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(documents); }

    public List<DocumentChange> getDocumentChanges() { return changes; }

    public boolean isEmpty() { return documents.isEmpty(); }

    public int size() { return documents.size(); }
}
