// Stand-in for the Firebase base exception: the error the phone sign-in stand-in reports.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseException extends Exception {

    public FirebaseException(@NonNull String message) {
        super(message);
    }
}
