/*
 * Signs the user in with a phone number and SMS code through Firebase Auth, then routes by the
 * Firestore profile. getOtpOnClick builds "+<country code><number>" and asks for a code with a 40
 * second timeout. mCallBack then reveals the code field, stores the verification id and starts a
 * matching countdown. A typed or auto-retrieved code becomes a credential; a successful sign-in
 * leads to checkUserProfile, which reads users/<uid> and opens MainActivity for "Candidate",
 * VoterMainActivity for other profiles, or AddDetails when no profile exists. The shared dialog
 * field is replaced whenever a wait dialog is shown, and callbacks dismiss the current one.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.hbb20.CountryCodePicker;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SigningActivity extends AppCompatActivity {

    /**
     * Holds the most recently shown wait dialog; each flow assigns a new one, and the auth and
     * profile callbacks dismiss whatever is stored here.
     */
    Dialog dialog;
    CountryCodePicker codePicker;
    FirebaseFirestore fStore;
    private Button getOtp, login, resendOtp;
    private EditText phoneNo, otp;
    private TextView countDownTimer;
    private FirebaseAuth mAuth;
    /**
     * Set by onCodeSent and stays null until a code has been sent; verifyCode pairs it with the
     * typed code.
     */
    private String verificationID;
    private String CountryName;
    /**
     * Kept so onDestroy can cancel the countdown and stop its callbacks from touching views after
     * the activity is gone.
     */
    private CountDownTimer resendTimer;

    //StartApp Ads
    public static final String START_APP_ID = "YOUR_STARTAPP_APP_ID";

    //Google's AdMob Ads
    private AdView googleAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing);
        myAds();

        initElements();

        // A user who is already signed in skips the code steps and goes straight to the profile
        // lookup.
        if (mAuth.getCurrentUser() != null) {
            checkUserProfile();
        }
    }

    private void myAds() {

        StartAppSDK.init( this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> { });

        // Gets the ad view defined in the layout
        googleAdMob = findViewById(R.id.googleAdMob);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
    }

    // Called when leaving the activity
    @Override
    protected void onPause(){
        if (googleAdMob != null) {
            googleAdMob.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    protected void onResume(){
        super.onResume();
        if (googleAdMob != null) {
            googleAdMob.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    protected void onDestroy(){
        if (googleAdMob != null) {
            googleAdMob.destroy();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The dialog is dismissed right after sign-in starts, not when it ends; checkUserProfile shows
     * its own dialog if sign-in succeeds.
     */
    private void verifyCode(String codeByUser) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationID, codeByUser);
        signInWithCredential(credential);
        dialog.dismiss();
    }

    public void initElements() {
        mAuth = FirebaseAuth.getInstance();
        phoneNo = findViewById(R.id.EtPhoneNumber);
        otp = findViewById(R.id.EtOtp);
        getOtp = findViewById(R.id.get_otp);
        login = findViewById(R.id.login);
        resendOtp = findViewById(R.id.resend_otp);
        countDownTimer = findViewById(R.id.countDownTimer);
        codePicker = findViewById(R.id.ccp);
        fStore = FirebaseFirestore.getInstance();
        // CountryName is read from the picker only at login or profile check, so the latest
        // selection is used.
        CountryName = null;

        getOtp.setOnClickListener(view -> getOtpOnClick());

        // Resend reuses the same handler, so it sends a new request with a fresh dialog, and
        // onCodeSent replaces verificationID.
        resendOtp.setOnClickListener(view -> getOtpOnClick());

        login.setOnClickListener(view -> {
            loginOnClick();
        });
    }

    /**
     * The phone field is checked first and then the code, and the first empty one gets the error
     * and focus. After the countdown clears the phone field, the user must type the number again
     * before logging in.
     */
    public void loginOnClick() {
        CountryName = codePicker.getSelectedCountryName();
        String code = otp.getText().toString().trim();

        if ((phoneNo.getText().toString()).isEmpty()){
            phoneNo.setError(getString(R.string.ThisFieldIsRequired));
            phoneNo.requestFocus();
        }else
        if (code.isEmpty()){
            otp.setError(getString(R.string.ThisFieldIsRequired));
            otp.requestFocus();
        }else{
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);

            // Assigning the new dialog to the field lets signInWithCredential's failure path
            // dismiss it.
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_wait);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            verifyCode(code);
        }
    }

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            dialog.dismiss();
            otp.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            verificationID = s;
            countDownTimer.setVisibility(View.VISIBLE);
            // The 40 second countdown matches the timeout passed to verifyPhoneNumber; when it
            // ends, resend is offered and the phone field is cleared. onDestroy cancels it.
            resendTimer = new CountDownTimer(40000, 1000) {
                @Override
                public void onTick(long l) {
                    String time = Long.toString(l/1000);
                    countDownTimer.setText(time);
                }

                @Override
                public void onFinish() {
                    countDownTimer.setVisibility(View.GONE);
                    resendOtp.setVisibility(View.VISIBLE);
                    // Clearing the number means pressing resend shows the required field error
                    // until the number is typed again.
                    phoneNo.setText("");
                }
            }.start();
        }

        // Auto-retrieval fills in the code field and signs in without the user typing the code; a
        // credential with no SMS code (instant verification) signs in as it is.
        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
            // When verification completes with an SMS code, the code is shown and goes through
            // verifyCode like a typed one. Otherwise the given credential is used directly.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null){
                otp.setText(code);
                verifyCode(code);
            } else {
                signInWithCredential(phoneAuthCredential);
                dialog.dismiss();
            }
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // getOtp stays hidden after the first request, so resend is the only way to ask again
            // after a failure.
            resendOtp.setVisibility(View.VISIBLE);
            dialog.dismiss();
            Toast.makeText(SigningActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shared by launch (already signed in) and successful sign-in. Any "Political Status" other
     * than "Candidate" opens the voter screen.
     */
    private void checkUserProfile() {
        dialog = new Dialog(SigningActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        fStore.collection("users").document(Objects.requireNonNull(mAuth.getCurrentUser()).getUid()).get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()){
                Intent i;
                if(documentSnapshot.getString("Political Status").equals("Candidate")){
                    i = new Intent(getApplicationContext(), MainActivity.class);
                }else{
                    i = new Intent(getApplicationContext(), VoterMainActivity.class);
                }
                dialog.dismiss();
                startActivity(i);
                finish();
            }else{
                // When reached from onCreate, the phone field has not been filled, so AddDetails
                // receives an empty phone number.
                CountryName = codePicker.getSelectedCountryName();
                Intent i = new Intent(SigningActivity.this, AddDetails.class);
                i.putExtra("Phone Number", phoneNo.getText().toString());
                i.putExtra("Country Name", CountryName);
                dialog.dismiss();
                startActivity(i);
                finish();
            }
        }).addOnFailureListener(e -> {
            dialog.dismiss();
            Toast.makeText(SigningActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });
    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        // Failure dismisses any current dialog and shows the exception message; success hands over
        // to the profile lookup.
        mAuth.signInWithCredential(credential).addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                checkUserProfile();
            }else{
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(this, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getOtpOnClick() {
        if (phoneNo.getText().toString().isEmpty()){
            phoneNo.setError(getString(R.string.ThisFieldIsRequired));
            phoneNo.requestFocus();
        }else{
            getOtp.setVisibility(View.GONE);
            String number = phoneNo.getText().toString();
            // The picker's code is prefixed with "+" and the typed digits are appended as typed.
            // For example, code 20 and "0101" give "+200101", keeping the leading zero.
            sendVerificationCode("+" + codePicker.getSelectedCountryCode() + number);
            dialog = new Dialog(SigningActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_wait);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void sendVerificationCode(String number) {
        // The 40 second timeout matches the countdown started in onCodeSent. setActivity passes
        // this screen to the verification flow, and mCallBack receives the results.
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth).setPhoneNumber(number).setTimeout(40L, TimeUnit.SECONDS).setActivity(this).setCallbacks(mCallBack).build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }
}
