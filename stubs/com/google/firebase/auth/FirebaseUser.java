// Stand-in for the Firebase signed-in user: the user id given to a phone number.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }
}
