// Stand-in for the Cloud Firestore service (in-memory replacement): one document. set replaces it
// at once; get reads it at once; both Tasks complete later on the main thread.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /**
     * get and set never fail here, unlike the real service.
     */
    @NonNull
    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (FirebaseFirestore.documents) {
            data = FirebaseFirestore.documents.get(path);
        }
        return FirebaseFirestore.later(new DocumentSnapshot(data == null ? null : new HashMap<>(data)));
    }

    @NonNull
    public Task<Void> set(@NonNull Map<String, Object> data) {
        synchronized (FirebaseFirestore.documents) {
            FirebaseFirestore.documents.put(path, new HashMap<>(data));
        }
        return FirebaseFirestore.later(null);
    }
}
