// Stand-in for the Cloud Firestore service (in-memory replacement): the documents of the app
// process, kept by "collection/id". Results come as Tasks completed later on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        Objects.requireNonNull(collectionPath, "Provided collection path must not be null.");
        // An even-segment path is accepted here; the real collection() throws.
        return new CollectionReference(collectionPath);
    }

    static <T> Task<T> later(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }
}
