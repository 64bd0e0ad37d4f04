/*
 * Collects a signed-in user's registration details and saves them to Firebase. onCreate reads the
 * phone number and country from the launching Intent. It also keeps the save button disabled until
 * an election-type radio button is toggled. A click calls NewUserRegister, which checks the fields
 * in a fixed order and writes an AddUser object to the Realtime Database. Only after that write
 * succeeds does it write a map of the same values to the Firestore document users/<uid>. It then
 * opens MainActivity for candidates or VoterMainActivity for everyone else. A NumberProgressBar
 * shows the save steps, and onProgressChange returns it to 0 once it reaches its max.
 */
package com.evnoto.my_votes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Implements OnProgressBarListener so that onProgressChange receives every progress change from
 * mProgressBar.
 */
public class AddDetails extends AppCompatActivity implements OnProgressBarListener {

    private AdView googleAdMob;
    private NumberProgressBar mProgressBar;
    /**
     * Passed to StartAppSDK.init in myAds.
     */
    public static final String START_APP_ID = "YOUR_START_APP_ID";
    EditText emailEt, fullName, nationalNumber;
    RadioButton VoterRB, CandidateRB, UniversityElectionsRB, MunicipalElectionsRB, ParliamentaryElectionsRB, PresidentialElectionsRB;
    TextView TvPhoneNumber;
    Button SignUpBtn;
    /**
     * StPoliticalStatus is null until the Voter or Candidate radio button is checked, and
     * NewUserRegister refuses to save while it is null; todayDate and thisYear are refreshed on
     * every save attempt.
     */
    String PhoneNumber, StPoliticalStatus, CountryName, todayDate, thisYear, UserUid;
    /**
     * Set only by the election radio listeners and used both as a database path segment and as a
     * stored field.
     */
    String electionType;
    DatabaseReference databaseReference;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore fStore;
    DocumentReference documentReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_details);

        myAds();

        mProgressBar = findViewById(R.id.numberbar1);
        mProgressBar.setOnProgressBarListener(this);

        fullName = findViewById(R.id.RegisterFullName);
        emailEt = findViewById(R.id.RegisterEmail);
        nationalNumber = findViewById(R.id.RegisterNN);
        TvPhoneNumber = findViewById(R.id.PhoneNumber);
        SignUpBtn = findViewById(R.id.SaveBtn);

        VoterRB = findViewById(R.id.VoterRB);
        CandidateRB = findViewById(R.id.CandidateRB);
        UniversityElectionsRB = findViewById(R.id.UniversityElectionsRB);
        MunicipalElectionsRB = findViewById(R.id.MunicipalElectionsRB);
        ParliamentaryElectionsRB = findViewById(R.id.ParliamentaryElectionsRB);
        PresidentialElectionsRB = findViewById(R.id.PresidentialElectionsRB);

        firebaseAuth = FirebaseAuth.getInstance();
        fStore = FirebaseFirestore.getInstance();
        // requireNonNull throws if no Firebase user is signed in, so this activity must only be
        // started after sign-in.
        UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();

        // The extra keys must match the ones the launching activity puts, including the spaces;
        // missing extras come back as null.
        PhoneNumber = getIntent().getStringExtra("Phone Number");
        CountryName = getIntent().getStringExtra("Country Name");

        // Grey and disabled until one of the four election-type listeners below turns it green.
        SignUpBtn.setEnabled(false);
        SignUpBtn.setBackgroundColor(Color.GRAY);
        // A phone number passed in is shown read-only; without one the user must type it.
        if (PhoneNumber != null && !PhoneNumber.isEmpty()) {
            TvPhoneNumber.setEnabled(false);
            TvPhoneNumber.setText(PhoneNumber);
        } else {
            TvPhoneNumber.setEnabled(true);
        }

        SignUpBtn.setOnClickListener(v -> {
            // Disabled before the asynchronous save starts so that repeated taps don't start a
            // second write; each failure path re-enables it.
            SignUpBtn.setEnabled(false);
            SignUpBtn.setText(getString(R.string.SavingData));
            SignUpBtn.setBackgroundColor(Color.GRAY);
            NewUserRegister();
        });

        VoterRB.setOnCheckedChangeListener((buttonView, isChecked) -> { if (isChecked) StPoliticalStatus = "Voter"; });
        CandidateRB.setOnCheckedChangeListener((buttonView, isChecked) -> { if (isChecked) StPoliticalStatus = "Candidate"; });
        // The listener runs on both check and uncheck, and it enables the button either way, while
        // electionType is set only on check.
        PresidentialElectionsRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) electionType = "Presidential Elections";
            SignUpBtn.setEnabled(true);
            SignUpBtn.setBackgroundColor(Color.GREEN);
        });
        UniversityElectionsRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) electionType = "University Elections";
            SignUpBtn.setEnabled(true);
            SignUpBtn.setBackgroundColor(Color.GREEN);
        });
        MunicipalElectionsRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SignUpBtn.setEnabled(true);
            if (isChecked) electionType = "Municipal Elections";
            SignUpBtn.setBackgroundColor(Color.GREEN);
        });
        ParliamentaryElectionsRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SignUpBtn.setEnabled(true);
            if (isChecked) electionType = "Parliamentary Elections";
            SignUpBtn.setBackgroundColor(Color.GREEN);
        });

    }// end of onCreate

    /**
     * Starts StartApp with auto interstitials and the splash turned off, initialises Google Mobile
     * Ads with an empty callback, then loads the banner ad.
     */
    private void myAds() {
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
        // Google Ads Mobile
        MobileAds.initialize(this, initializationStatus -> {
        });

        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // googleAdMob is assigned in myAds, so the null checks in these lifecycle methods cover
        // the case where onCreate did not reach it.
        if (googleAdMob != null) {
            googleAdMob.resume();
        }
    }

    @Override
    protected void onPause() {
        if (googleAdMob != null) {
            googleAdMob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (googleAdMob != null) {
            googleAdMob.destroy();
        }
        super.onDestroy();
    }


    /**
     * Checks the fields in this order: email empty, name empty, national number empty, email
     * format, phone empty, role missing. Only the first failure gets an error, so an empty name
     * with a bad email shows just the name error.
     */
    private void NewUserRegister() {
        // The day-month-year string is stored as Joining Date, and the separate year string
        // becomes the root of the database path, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        todayDate = sdf.format(new Date());
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        thisYear = sdfYear.format(new Date());

        mProgressBar.setProgress(0);
        String email = emailEt.getText().toString();
        String name = fullName.getText().toString();
        String nN = nationalNumber.getText().toString();
        String pN = TvPhoneNumber.getText().toString();

        mProgressBar.setProgress(5);

        if (TextUtils.isEmpty(email)) {
            emailEt.setError(getString(R.string.ThisFieldIsRequired));
            // Re-enabled so the user can correct the field and tap again.
            SignUpBtn.setEnabled(true);

        } else if (TextUtils.isEmpty(name)) {
            fullName.setError(getString(R.string.ThisFieldIsRequired));
            SignUpBtn.setEnabled(true);
        } else if (TextUtils.isEmpty(nN)) {
            nationalNumber.setError(getString(R.string.ThisFieldIsRequired));
            SignUpBtn.setEnabled(true);
        } else if (!isValidEmail(email)) {
            emailEt.setError(getString(R.string.EmailIsNotValid));
            SignUpBtn.setEnabled(true);
        } else if (TextUtils.isEmpty(pN)) {
            TvPhoneNumber.setError(getString(R.string.ThisFieldIsRequired));
            TvPhoneNumber.setEnabled(true);
            SignUpBtn.setEnabled(true);
        } else if (StPoliticalStatus == null) {
            // An election type can be chosen without a role, and the role is part of the path.
            VoterRB.setError(getString(R.string.ThisFieldIsRequired));
            SignUpBtn.setEnabled(true);
        } else {

            mProgressBar.setProgress(10);

            // Same values as the AddUser object, stored under the given keys in the Firestore
            // document.
            Map<String, Object> user = new HashMap<>();
            user.put("Full Name", name);
            user.put("Email", email);
            user.put("National Number", nN);
            user.put("Political Status", StPoliticalStatus);
            user.put("Phone Number", pN);
            user.put("Country Name", CountryName);
            user.put("Election Type", electionType);
            user.put("Joining Date", todayDate);
            user.put("User Uid", UserUid);

            AddUser addUser = new AddUser(email, name, nN, pN, CountryName, StPoliticalStatus, electionType, todayDate, UserUid);
            // Path is year / country / election type / "UPA" / role / uid, so the same user saved
            // with a different role or election type lands on a separate node.
            databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName).child(electionType).child("UPA").child(StPoliticalStatus).child(UserUid);
            // The Firestore write is nested in this success callback, so a failure here leaves
            // Firestore untouched, while a Firestore failure leaves this database entry already
            // written.
            databaseReference.setValue(addUser).addOnSuccessListener(aVoid -> {

                mProgressBar.setProgress(50);
                Toast.makeText(AddDetails.this, "UserDB Saved", Toast.LENGTH_SHORT).show();
                documentReference = fStore.collection("users").document(UserUid);
                // set replaces the whole users/<uid> document with this map.
                documentReference.set(user).addOnCompleteListener(task -> {

                            // On a failed task both this complete listener and the failure
                            // listener below run: this branch shows DataNotSaved and the other
                            // re-enables the button.
                            if (task.isSuccessful()) {
                                mProgressBar.setProgress(60);
                                Toast.makeText(AddDetails.this, getString(R.string.DataSavedSuccessfully), Toast.LENGTH_SHORT).show();
                                // Any role other than "Candidate", which here can only be "Voter",
                                // goes to VoterMainActivity.
                                if (StPoliticalStatus.equals("Candidate")) {
                                    // If 100 equals the bar's max, onProgressChange resets it to 0
                                    // immediately.
                                    mProgressBar.setProgress(100);
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                } else {
                                    mProgressBar.setProgress(100);
                                    startActivity(new Intent(getApplicationContext(), VoterMainActivity.class));
                                }
                                // Finishing removes this form from the back stack, so pressing
                                // back doesn't reopen it after a successful save.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.DataNotSaved), Toast.LENGTH_SHORT).show();
                                mProgressBar.setProgress(0);
                            }
                        }
                ).addOnFailureListener(e -> {
                    Toast.makeText(AddDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    SignUpBtn.setEnabled(true);
                    SignUpBtn.setText(getString(R.string.PleaseTryAgain));
                    mProgressBar.setProgress(0);
                });


            }).addOnFailureListener(e -> {
                Toast.makeText(AddDetails.this, "UserDB Failed", Toast.LENGTH_SHORT).show();
                Toast.makeText(AddDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                SignUpBtn.setEnabled(true);
                SignUpBtn.setText(getString(R.string.PleaseTryAgain));
                mProgressBar.setProgress(0);
            });

        }
    }

    /**
     * Returns false for empty input, otherwise requires the whole string to match Android's
     * EMAIL_ADDRESS pattern, since matches() tests the full input.
     */
    private Boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onProgressChange(int current, int max) {
        // Resets the bar as soon as it reaches max so a finished save does not leave it full.
        if (current == max) {
            mProgressBar.setProgress(0);
        }
    }
}
