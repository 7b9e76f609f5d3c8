// Stand-in for com.google.firebase.firestore.Query (firebase-firestore is not served): ordered and
// limited reads of one collection of the in-memory store, once or as a live listener.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String path;
    private final List<String> orderFields;
    private final List<Direction> directions;
    private final long limit;
    private final boolean limitToLast;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore store, String path) {
        this(store, path, new ArrayList<>(), new ArrayList<>(), -1, false, null);
    }

    private Query(FirebaseFirestore store, String path, List<String> orderFields,
                  List<Direction> directions, long limit, boolean limitToLast, DocumentSnapshot startAfter) {
        this.store = store;
        this.path = path;
        this.orderFields = orderFields;
        this.directions = directions;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.startAfter = startAfter;
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> dirs = new ArrayList<>(directions);
        fields.add(field);
        dirs.add(direction);
        return new Query(store, path, fields, dirs, limit, limitToLast, startAfter);
    }

    public Query limit(long count) {
        return new Query(store, path, orderFields, directions, count, false, startAfter);
    }

    public Query limitToLast(long count) {
        return new Query(store, path, orderFields, directions, count, true, startAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(store, path, orderFields, directions, limit, limitToLast, snapshot);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot doc : docs) changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    /** Delivers the current result at once (all ADDED), then the changes after every write. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        final Map<String, QueryDocumentSnapshot> last = new LinkedHashMap<>();
        final boolean[] delivered = {false};
        final Runnable onWrite = () -> {
            List<QueryDocumentSnapshot> docs = run();
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, QueryDocumentSnapshot> now = new LinkedHashMap<>();
            for (QueryDocumentSnapshot doc : docs) {
                now.put(doc.getId(), doc);
                QueryDocumentSnapshot before = last.get(doc.getId());
                if (before == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
                else if (!Objects.equals(before.getData(), doc.getData()))
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
            for (QueryDocumentSnapshot before : last.values()) {
                if (!now.containsKey(before.getId()))
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, before));
            }
            last.clear();
            last.putAll(now);
            if (changes.isEmpty() && delivered[0]) return;
            delivered[0] = true;
            listener.onEvent(new QuerySnapshot(docs, changes), null);
        };
        store.listeners.add(onWrite);
        onWrite.run();
        return () -> store.listeners.remove(onWrite);
    }

    List<QueryDocumentSnapshot> run() {
        List<FirebaseFirestore.Doc> docs = store.docs(path);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (FirebaseFirestore.Doc doc : docs) result.add(new QueryDocumentSnapshot(doc.id, doc.data, doc.seq));
        Comparator<DocumentSnapshot> order = order();
        Collections.sort(result, order);
        if (startAfter != null) {
            List<QueryDocumentSnapshot> after = new ArrayList<>();
            for (QueryDocumentSnapshot doc : result) if (order.compare(doc, startAfter) > 0) after.add(doc);
            result = after;
        }
        if (limit >= 0 && result.size() > limit) {
            int n = (int) limit;
            result = limitToLast ? new ArrayList<>(result.subList(result.size() - n, result.size()))
                    : new ArrayList<>(result.subList(0, n));
        }
        return result;
    }

    /** By the orderBy fields (a missing field sorts first), then by the order of writing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<DocumentSnapshot> order() {
        return (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                Object x = a.getData() == null ? null : a.getData().get(orderFields.get(i));
                Object y = b.getData() == null ? null : b.getData().get(orderFields.get(i));
                int c;
                if (x == null || y == null) c = x == null ? (y == null ? 0 : -1) : 1;
                else if (x instanceof Number && y instanceof Number)
                    c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                else if (x instanceof Comparable && x.getClass() == y.getClass()) c = ((Comparable) x).compareTo(y);
                else c = String.valueOf(x).compareTo(String.valueOf(y));
                if (c != 0) return directions.get(i) == Direction.DESCENDING ? -c : c;
            }
            return Long.compare(a.seq, b.seq);
        };
    }
}
