// Stand-in for the Firebase phone credential: a verification id and the code the user typed.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class PhoneAuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }

    @Nullable
    public String getSmsCode() {
        return smsCode;
    }
}
