/*
 * Loads the signed-in user's profile from the Firestore "users" collection. Its country, election
 * type and political status, with the current year, build a Realtime Database path; the user's
 * manifesto text is read from that path into the edit box and later written back to it. A wait
 * dialog covers the screen from the start until the reads finish. The save button stays off until
 * the profile fields that the path needs are set. Saving moves the number progress bar, a
 * successful write returns to MainActivity, and the banner ad view follows the activity's resume,
 * pause and destroy calls.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MyElectoralManifestoActivity extends AppCompatActivity implements OnProgressBarListener {

    /**
     * Profile fields filled from the Firestore user document; CountryName, electionType and
     * PoliticalStatus become path segments, so they must be set before any database path is built.
     */
    String CountryName, electionType, FullName, PoliticalStatus, PhoneNumber, Email, NationalNumber, UserUid;
    EditText EtManifesto;
    Button SaveManifestoBtn;
    /**
     * Current year as four digits, the top segment of every database path here, so each year keeps
     * a separate manifesto node.
     */
    String thisYear;

    // Authentication | Firebase | Firestore
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;

    // DatabaseReference
    DatabaseReference databaseReference;
    DocumentReference documentReference;

    // Dialog
    Dialog dialog;
    /**
     * Shows save progress; this activity is its progress listener, so onProgressChange sees each
     * change.
     */
    private NumberProgressBar mProgressBar;

    // Ads
    public static final String START_APP_ID = "YOUR_START_APP_ID";
    private AdView googleAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_electoral_manifesto);

        // Ads
        myAds();

        // Current year
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        // Read once in onCreate, so a screen kept open across a change of year still uses the year
        // it opened in.
        thisYear = sdf.format(new Date());

        // NumberProgressBar
        mProgressBar = findViewById(R.id.numberbar1);
        mProgressBar.setOnProgressBarListener(this);

        EtManifesto = findViewById(R.id.EtManifesto);
        SaveManifestoBtn = findViewById(R.id.SaveManifestoBtn);

        firebaseAuth = FirebaseAuth.getInstance();
        // Assumes a signed-in user; the uid names both the Firestore document and the path segment
        // just above Manifesto.
        UserUid = firebaseAuth.getCurrentUser().getUid();

        databaseReference = FirebaseDatabase.getInstance().getReference();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // Alert Dialog
        dialog = new Dialog(MyElectoralManifestoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        // Shown before the Firestore read starts, so the screen stays covered while the profile
        // fields are still empty.
        dialog.show();

        // make SaveManifestoBtn unclickable until the user's information is read
        SaveManifestoBtn.setEnabled(false);

        // The Firestore document users/<uid> holds the profile; if it does not exist, the fields
        // stay null and the save button stays disabled.
        documentReference = firebaseFirestore.collection("users").document(UserUid);
        documentReference.get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()) {

                // Get the user's fields from Cloud Firestore.
                CountryName = documentSnapshot.getString("Country Name");
                electionType = documentSnapshot.getString("Election Type");
                FullName = documentSnapshot.getString("Full Name");
                PhoneNumber = documentSnapshot.getString("Phone Number");
                Email = documentSnapshot.getString("Email");
                NationalNumber = documentSnapshot.getString("National Number");
                PoliticalStatus = documentSnapshot.getString("Political Status");
                // Enabled as soon as the profile is read, which is before the stored manifesto
                // below has been loaded into the edit box.
                SaveManifestoBtn.setEnabled(true);

                // The path is year / country / election type / UPA / political status / uid, the
                // same path the save writes under with Manifesto appended; a single-value read
                // fetches it once and does not follow later changes.
                databaseReference.child(thisYear)
                        .child(CountryName).child(electionType)
                        .child("UPA")
                        .child(PoliticalStatus)
                        .child(UserUid)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    if (snapshot.child("Manifesto").exists()) {
                                        // requireNonNull holds because exists() was checked just
                                        // above; toString turns whatever type is stored into text.
                                        EtManifesto.setText(Objects.requireNonNull(snapshot.child("Manifesto").getValue()).toString());
                                    } else {
                                        // A user node without a Manifesto child leaves the box
                                        // empty and only shows a toast.
                                        Toast.makeText(MyElectoralManifestoActivity.this, "No Manifesto", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(MyElectoralManifestoActivity.this, "No User", Toast.LENGTH_SHORT).show();
                                }
                                // The wait dialog is dismissed here, in onCancelled and when the
                                // user document can't be read; a missing Firestore user document
                                // leaves it showing, and it cannot be closed by touching outside.
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                dialog.dismiss();
                                Toast.makeText(MyElectoralManifestoActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        }).addOnFailureListener(e -> {
            // A failed profile read also closes the dialog, and the save button stays disabled.
            dialog.dismiss();
            Toast.makeText(MyElectoralManifestoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        });

        SaveManifestoBtn.setOnClickListener(view -> {
            // Disabled and greyed during the write, so a second tap cannot start another write.
            SaveManifestoBtn.setEnabled(false);
            SaveManifestoBtn.setTextColor(Color.GRAY);
            mProgressBar.setVisibility(View.VISIBLE);
            // The bar moves in fixed steps: 10 when the write starts, 30 on success, and back to 0
            // on failure.
            mProgressBar.setProgress(10);
            // The button is enabled only once the Firestore read has set CountryName,
            // electionType and PoliticalStatus, since child() needs a non-null path.
            databaseReference.child(thisYear).child(CountryName).child(electionType)
                    .child("UPA")
                    .child(PoliticalStatus)
                    .child(UserUid)
                    .child("Manifesto").setValue(EtManifesto.getText().toString())
                    .addOnSuccessListener(unused -> {
                        // Only a successful write opens MainActivity and finishes this screen.
                        mProgressBar.setProgress(30);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }).addOnFailureListener(e -> {
                        // On failure the error message replaces the button text, and the button is
                        // enabled again so the user can retry.
                        SaveManifestoBtn.setText(e.getMessage());
                        SaveManifestoBtn.setTextColor(Color.WHITE);
                        SaveManifestoBtn.setEnabled(true);
                        mProgressBar.setProgress(0);
                    });
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started and this screen is finished.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    // My Ads Started
    private void myAds() {

        // this for start.io ads
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        // The automatic interstitial and splash ads of Start.io are turned off; the Google banner
        // below is the ad this screen loads.
        StartAppAd.disableSplash();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Google Ad Mob
        googleAdMob = findViewById(R.id.googleAdMob);
        // set AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();
        // start ad
        googleAdMob.loadAd(adRequest);
    }

    // All AdView
    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a layout without the googleAdMob view; pause and destroy run
        // before super, resume runs after it.
        if (googleAdMob != null)
            googleAdMob.resume();
    }

    @Override
    protected void onPause() {
        if (googleAdMob != null)
            googleAdMob.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (googleAdMob != null)
            googleAdMob.destroy();
        super.onDestroy();
    }


    @Override
    public void onProgressChange(int current, int max) {
        // When the bar reaches its maximum it is reset to 0, so the next save starts from an empty
        // bar.
        if(current == max) {
            mProgressBar.setProgress(0);
        }
    }
}
