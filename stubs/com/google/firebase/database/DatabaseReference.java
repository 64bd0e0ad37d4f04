// Stand-in for the Firebase Realtime Database service (in-memory replacement): a location in the
// tree. Writes apply at once; listeners and the returned Task hear of them later on the main thread.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(path), null, null, null);
    }

    // pathString may hold several keys joined by '/'; null throws like the real SDK.
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            for (char c : key.toCharArray()) {
                if (".#$[]".indexOf(c) >= 0 || c < 32 || c == 127) {
                    throw new DatabaseException("Invalid Firebase Database path: " + pathString
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            childPath.add(key);
        }
        return new DatabaseReference(childPath);
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // Stores a String, number, Boolean, Map or an object by its getters, replacing what was here;
    // null deletes.
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        return Store.write(path, value);
    }

    @NonNull
    public Task<Void> removeValue() {
        return Store.write(path, null);
    }
}
