// Stand-in for the Firebase sign-in service: accepts only the code sent for a verification id and
// gives each phone number the same user id every time. The signed-in user lives for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Held only in memory, so a new process starts signed out, unlike Firebase, which keeps the
     * signed-in user across restarts.
     */
    private static volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull PhoneAuthCredential credential) {
        String[] sent;
        synchronized (PhoneAuthProvider.SENT) {
            sent = PhoneAuthProvider.SENT.get(credential.getVerificationId());
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sent == null) {
                source.setException(new FirebaseException("The verification ID is invalid"));
            } else if (!sent[1].equals(credential.getSmsCode())) {
                source.setException(new FirebaseException("The verification code is invalid"));
            } else {
                currentUser = new FirebaseUser(userIdFor(sent[0]));
                source.setResult(new AuthResult() { });
            }
        });
        return source.getTask();
    }

    private static String userIdFor(String phoneNumber) {
        byte[] bytes = ("phone:" + phoneNumber).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(bytes).toString().replace("-", "");
    }
}
