// Stand-in for the Cloud Firestore service (in-memory replacement): a copy of a document's fields
// as they were when read; a document never set does not exist.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;   // null when the document does not exist

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public String getString(@NonNull String field) {
        Object value = data == null ? null : data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }
}
