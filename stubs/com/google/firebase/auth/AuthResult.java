// Stand-in for the Firebase sign-in result: the value of a successful signInWithCredential task.
package com.google.firebase.auth;

public interface AuthResult {
}
