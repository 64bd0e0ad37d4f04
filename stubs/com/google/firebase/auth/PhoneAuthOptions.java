// Stand-in for the Firebase phone sign-in request: the number to verify and who hears the result.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {

    final String phoneNumber;
    final Activity activity;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        phoneNumber = builder.phoneNumber;
        activity = builder.activity;
        callbacks = builder.callbacks;
    }

    @NonNull
    public static Builder newBuilder(@NonNull FirebaseAuth auth) {
        // The auth argument is ignored here, while Firebase's builder keeps that instance to run
        // the verification.
        return new Builder();
    }

    public static class Builder {

        private String phoneNumber;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        Builder() {
        }

        @NonNull
        public Builder setPhoneNumber(@NonNull String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        // The stand-in's codes do not expire, so the timeout is accepted and not used.
        @NonNull
        public Builder setTimeout(long timeout, @NonNull TimeUnit unit) {
            return this;
        }

        @NonNull
        public Builder setActivity(@NonNull Activity activity) {
            this.activity = activity;
            return this;
        }

        @NonNull
        public Builder setCallbacks(@NonNull PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        @NonNull
        public PhoneAuthOptions build() {
            Objects.requireNonNull(callbacks, "callbacks");
            return new PhoneAuthOptions(this);
        }
    }
}
