// Stand-in for the Firebase phone sign-in service: "sends" a fresh 6-digit code by writing it to
// the log (tag "SMS") and tells the callbacks later, on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    static final String SMS_TAG = "SMS";

    // Verification id -> {phone number, code}; lives as long as the app process.
    static final Map<String, String[]> SENT = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(@NonNull PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String number = options.phoneNumber == null ? "" : options.phoneNumber.replaceAll("[\\s-]", "");
        if (!number.matches("\\+[0-9]{6,15}")) {
            FirebaseException error = new FirebaseException("Invalid phone number: " + options.phoneNumber);
            main.post(() -> {
                if (isLive(options)) {
                    options.callbacks.onVerificationFailed(error);
                }
            });
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
        synchronized (SENT) {
            SENT.put(verificationId, new String[] {number, code});
        }
        Log.i(SMS_TAG, "SMS code for " + number + ": " + code);
        // Only onCodeSent follows a valid number here, and onVerificationCompleted is never
        // called, unlike the real service, which may verify a number instantly.
        main.post(() -> {
            if (isLive(options)) {
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    @NonNull
    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    // Like the real service, callbacks tied to an activity are dropped once it is destroyed.
    private static boolean isLive(PhoneAuthOptions options) {
        return options.activity == null || !options.activity.isDestroyed();
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException exception);
    }
}
