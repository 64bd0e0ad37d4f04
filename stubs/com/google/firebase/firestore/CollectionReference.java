// Stand-in for the Cloud Firestore service (in-memory replacement): a collection of documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        Objects.requireNonNull(documentPath, "Provided document path must not be null.");
        return new DocumentReference(path + "/" + documentPath);
    }
}
