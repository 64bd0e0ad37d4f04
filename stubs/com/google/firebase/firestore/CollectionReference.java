// Stand-in for the Cloud Firestore service (in-memory replacement): a collection of documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Objects;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    // Like the real service, documentPath must name a document: an odd number of non-empty
    // segments below this collection.
    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        Objects.requireNonNull(documentPath, "Provided document path must not be null.");
        String[] segments = documentPath.split("/", -1);
        if (segments.length % 2 == 0 || Arrays.asList(segments).contains("")) {
            throw new IllegalArgumentException("Invalid document reference: " + path + "/" + documentPath);
        }
        return new DocumentReference(path + "/" + documentPath);
    }
}
