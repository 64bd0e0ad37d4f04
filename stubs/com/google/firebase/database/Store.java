// Stand-in for the Firebase Realtime Database service (in-memory replacement): the one JSON tree of
// the app process and the listeners on it. A node is a String, Long, Double, Boolean or a map of
// child nodes in key order; a node is never changed once stored (a write copies the maps on its
// path), so snapshots can share them. Callbacks are posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Store {

    // Keys that are 32-bit integers come first, by number; then the others, as strings.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static Object root;
    private static final List<Registration> registrations = new ArrayList<>();

    private Store() {
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean child;     // listener is a ChildEventListener here, else a ValueEventListener
        final boolean once;
        Object seen;                             // the query's view last told to a value listener
        List<Map.Entry<String, Object>> seenChildren;   // the children last told to a child listener

        Registration(Query query, Object listener, boolean child, boolean once) {
            this.query = query;
            this.listener = listener;
            this.child = child;
            this.once = once;
        }
    }

    static synchronized void register(Query query, Object listener, boolean child, boolean once) {
        Registration reg = new Registration(query, listener, child, once);
        registrations.add(reg);
        Object view = query.view(at(root, query.path));
        if (child) {
            reg.seenChildren = new ArrayList<>();
            tellChildren(reg, view);
        } else {
            reg.seen = view;
            // No callback ever reaches onCancelled here; the real service calls it when a read is
            // refused, such as by security rules.
            post(reg, () -> ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.getRef(), view)));
        }
    }

    static synchronized void unregister(Query query, Object listener, boolean child) {
        registrations.removeIf(reg -> reg.listener == listener && reg.child == child && reg.query.equals(query));
    }

    static Task<Void> write(List<String> path, Object value) {
        Object node = Mapper.toNode(value);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        synchronized (Store.class) {
            root = put(root, path, 0, node);
            for (Registration reg : new ArrayList<>(registrations)) {
                if (!reg.once && related(reg.query.path, path)) {
                    Object view = reg.query.view(at(root, reg.query.path));
                    if (reg.child) {
                        tellChildren(reg, view);
                    } else if (!Objects.equals(view, reg.seen)) {
                        reg.seen = view;
                        post(reg, () -> ((ValueEventListener) reg.listener)
                                .onDataChange(new DataSnapshot(reg.query.getRef(), view)));
                    }
                }
            }
        }
        // The Task always succeeds, one main-loop turn after the local write; the real one
        // completes only once the server has confirmed or refused the write.
        new Handler(Looper.getMainLooper()).post(() -> done.setResult(null));
        return done.getTask();
    }

    // Posts the child events that turn what the listener has seen into the children of view,
    // each one in step with the list the listener builds from the events before it.
    private static void tellChildren(Registration reg, Object view) {
        ChildEventListener listener = (ChildEventListener) reg.listener;
        DatabaseReference ref = reg.query.getRef();
        List<Map.Entry<String, Object>> now = new ArrayList<>();
        if (view instanceof Map) {
            now.addAll(((Map<String, Object>) view).entrySet());
        }
        Map<String, Object> before = new HashMap<>();
        List<String> order = new ArrayList<>();
        for (Map.Entry<String, Object> child : reg.seenChildren) {
            before.put(child.getKey(), child.getValue());
            order.add(child.getKey());
        }
        Map<String, Object> after = new HashMap<>();
        for (Map.Entry<String, Object> child : now) {
            after.put(child.getKey(), child.getValue());
        }
        for (Map.Entry<String, Object> child : reg.seenChildren) {
            if (!after.containsKey(child.getKey())) {
                DataSnapshot gone = new DataSnapshot(ref.child(child.getKey()), child.getValue());
                order.remove(child.getKey());
                post(reg, () -> listener.onChildRemoved(gone));
            }
        }
        for (int i = 0; i < now.size(); i++) {
            String key = now.get(i).getKey();
            String previous = i == 0 ? null : now.get(i - 1).getKey();
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), now.get(i).getValue());
            if (!before.containsKey(key)) {
                order.add(i, key);
                post(reg, () -> listener.onChildAdded(snapshot, previous));
                continue;
            }
            if (order.indexOf(key) != i) {
                order.remove(key);
                order.add(i, key);
                post(reg, () -> listener.onChildMoved(snapshot, previous));
            }
            if (!Objects.equals(before.get(key), now.get(i).getValue())) {
                post(reg, () -> listener.onChildChanged(snapshot, previous));
            }
        }
        reg.seenChildren = now;
    }

    // Runs the callback later on the main thread if the listener is still registered then.
    private static void post(Registration reg, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (Store.class) {
                if (!registrations.contains(reg)) {
                    return;
                }
                if (reg.once) {
                    registrations.remove(reg);
                }
            }
            callback.run();
        });
    }

    // The node at path under node, or null.
    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    // A copy of node with value at path[from..]; maps left empty disappear.
    private static Object put(Object node, List<String> path, int from, Object value) {
        if (from == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        String key = path.get(from);
        Object child = put(map.get(key), path, from + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    // The database's order of values: missing, false, true, numbers, strings, maps.
    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Long && b instanceof Long) {
            return ((Long) a).compareTo((Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    private static Integer asInt(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
