// Stand-in for the Firebase Realtime Database service (in-memory replacement): a failed read as
// handed to onCancelled. The in-memory store never fails, so none is made today.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
