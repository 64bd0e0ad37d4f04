// Stand-in for the Firebase Realtime Database service (in-memory replacement): the error thrown
// for a bad path or a value that cannot be stored or read.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
