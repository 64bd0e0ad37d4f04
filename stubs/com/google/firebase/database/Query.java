// Stand-in for the Firebase Realtime Database service (in-memory replacement): a location with an
// optional order (orderByChild) and an inclusive range of that child's value (startAt, endAt).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final List<String> path;
    private final String orderBy;   // child path whose value orders the children; null: by key
    private final String start;     // inclusive bounds of that value (of the key when orderBy is null)
    private final String end;

    Query(List<String> path, String orderBy, String start, String end) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        Objects.requireNonNull(path, "Can't pass null for argument 'path' in orderByChild()");
        // Calling orderByChild again replaces the order here; the real Query throws
        // IllegalArgumentException on a second orderBy call.
        return new Query(this.path, path, start, end);
    }

    @NonNull
    public Query startAt(String value) {
        // A repeated startAt or endAt just replaces the bound here; the real Query throws
        // IllegalArgumentException.
        return new Query(path, orderBy, value, end);
    }

    @NonNull
    public Query endAt(String value) {
        return new Query(path, orderBy, start, value);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        Store.register(this, listener, false, true);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        Store.register(this, listener, false, false);
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        Store.register(this, listener, true, false);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        Store.unregister(this, listener, false);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        Store.unregister(this, listener, true);
    }

    // What this query sees of the node at its location: the node itself for a plain location,
    // else the children in range, in query order (null when none).
    Object view(Object node) {
        if (orderBy == null && start == null && end == null) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<String> by = orderBy == null ? null : Arrays.asList(orderBy.split("/"));
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.removeIf(child -> {
            Object value = by == null ? child.getKey() : Store.at(child.getValue(), by);
            return (start != null && Store.compareValues(value, start) < 0)
                    || (end != null && Store.compareValues(value, end) > 0);
        });
        if (by != null) {
            children.sort((a, b) -> {
                int order = Store.compareValues(Store.at(a.getValue(), by), Store.at(b.getValue(), by));
                return order != 0 ? order : Store.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        Map<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            view.put(child.getKey(), child.getValue());
        }
        return view.isEmpty() ? null : view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Query q = (Query) o;
        return path.equals(q.path) && Objects.equals(orderBy, q.orderBy)
                && Objects.equals(start, q.start) && Objects.equals(end, q.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderBy, start, end);
    }
}
