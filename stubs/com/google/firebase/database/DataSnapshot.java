// Stand-in for the Firebase Realtime Database service (in-memory replacement): an unchanging view
// of the data at a location as it was when the snapshot was made.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;   // never changed once made; maps iterate in the query's order

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        DatabaseReference childRef = ref.child(path);
        List<String> keys = childRef.path.subList(ref.path.size(), childRef.path.size());
        return new DataSnapshot(childRef, Store.at(node, keys));
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
            }
        }
        return children;
    }

    // String, Long (integral numbers), Double, Boolean or Map<String, Object>; null if nothing.
    @Nullable
    public Object getValue() {
        return Mapper.toPlain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return (T) Mapper.convert(node, valueType);
    }
}
