/*
 * Shows one candidate's details, taken from Intent extras, and lets the signed-in voter cast a
 * single vote for them. onCreate loads the voter's own profile from Firestore and the candidate's
 * manifesto from the Realtime Database in parallel. The vote button stays disabled until the
 * profile arrives, because vote() builds its records from those voter fields. vote() first reads
 * the voter's AllVoters entry as an already-voted marker. When that entry is absent, it writes
 * four records in a chain, each started only after the previous one succeeds. All database paths
 * begin with the current year, then a country name, then the election type.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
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

/**
 * Activity state lives in plain fields, which the asynchronous callbacks fill or read later, so
 * the order of callbacks decides which values are ready.
 */
public class SelectedCandidateDetails extends AppCompatActivity {

    /**
     * Bound by findViewById in onCreate after setContentView; they are null before that.
     */
    TextView SelectedCardKey, ElectionType, FullName, PhoneNumber, Email, Manifesto;
    String CandidateUid, CandidateFullName, CandidateEmail, CandidatePhoneNumber;
    /**
     * In a multi-variable declaration the initializer applies only to the last name, so only
     * CandidatePoliticalStatus starts as "Candidate"; the others start null until onCreate reads
     * the extras.
     */
    String CandidateCountryName, CandidateElectionType, CandidateNationalNumber, CandidatePoliticalStatus = "Candidate";

    /**
     * Filled only by the Firestore success callback; until it runs they are null, which is why the
     * vote button starts disabled.
     */
    String VoterFullName, VoterEmail, VoterPhoneNumber, VoterUid, VoterCountryName, VoterPoliticalStatus;
    String VoterElectionType, VoterNationalNumber;

    DocumentReference documentReference;

    /**
     * Shown in onCreate and dismissed only by the manifesto read callbacks, not by the Firestore
     * profile load.
     */
    Dialog dialogWait;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    ProgressBar mProgressBar;
    Button voteForHim;

    //For ads
    private AdView googleAdMob;
    /**
     * Passed to StartAppSDK.init in myAds.
     */
    public static final String START_APP_ID = "YOUR_START_APP_ID";

    /**
     * thisYear (yyyy) is the root path segment of every database reference; today (dd-MM-yyyy) is
     * stored inside each record written by vote().
     */
    String today, thisYear; //The format is Day-Month-Year

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before myAds, because myAds looks up the ad view with
        // findViewById.
        setContentView(R.layout.selected_candidate_details);

        myAds();

        // Uses the current date in the default locale, so the root node changes when the year
        // changes.
        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()); //The format is Year

        dialogWait = new Dialog(this);
        dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWait.setContentView(R.layout.dialog_wait);
        dialogWait.setCanceledOnTouchOutside(false);
        // Blocks the screen while the manifesto loads; touches outside the dialog do not close it.
        dialogWait.show();

        SelectedCardKey = findViewById(R.id.SelectedCardKey);
        ElectionType = findViewById(R.id.ElectionType);
        FullName = findViewById(R.id.FullNameTv2);
        PhoneNumber = findViewById(R.id.PhoneNumberTv2);
        Email = findViewById(R.id.EmailTv2);
        Manifesto = findViewById(R.id.manifestoTv);
        voteForHim = findViewById(R.id.voteForHimBtn);
        mProgressBar = findViewById(R.id.ProgressBar2);

        // Each extra is read twice, once for display and once for the record vote() writes; a
        // missing extra gives null, so the TextView shows nothing.
        FullName.setText(getIntent().getStringExtra("cFullName"));
        CandidateFullName = getIntent().getStringExtra("cFullName");

        PhoneNumber.setText(getIntent().getStringExtra("cPhoneNumber"));
        CandidatePhoneNumber = getIntent().getStringExtra("cPhoneNumber");

        Email.setText(getIntent().getStringExtra("cEmail"));
        CandidateEmail = getIntent().getStringExtra("cEmail");

        ElectionType.setText(getIntent().getStringExtra("cElectionType"));
        CandidateElectionType = getIntent().getStringExtra("cElectionType");

        // SelectedCardKey is only displayed; nothing else here reads it.
        SelectedCardKey.setText(getIntent().getStringExtra("SelectedCardKey"));
        CandidateUid = getIntent().getStringExtra("cUserUid");

        CandidateNationalNumber = getIntent().getStringExtra("cNationalNumber");
        // The country, election type and uid extras become child path segments in the manifesto
        // lookup below.
        CandidateCountryName = getIntent().getStringExtra("cCountryName");

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // requireNonNull throws NullPointerException when no user is signed in, so this screen
        // needs an authenticated user.
        VoterUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();


        today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()); //The format is DD-MM-YYYY

        //Make voteForHim unclickable until the voter's information is loaded
        voteForHim.setEnabled(false);

        //Accessing Voter(users) Collection (Firestore)
        documentReference = firebaseFirestore.collection("users").document(VoterUid);
        // Asynchronous read of users/<VoterUid>. If the document does not exist or the read fails,
        // the voter fields stay null and the button stays disabled.
        documentReference.get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.exists()) {
                        VoterCountryName = documentSnapshot.getString("Country Name");
                        VoterElectionType = documentSnapshot.getString("Election Type");
                        VoterEmail = documentSnapshot.getString("Email");
                        VoterFullName = documentSnapshot.getString("Full Name");
                        VoterNationalNumber = documentSnapshot.getString("National Number");
                        VoterPhoneNumber = documentSnapshot.getString("Phone Number");
                        VoterPoliticalStatus = documentSnapshot.getString("Political Status");
                        // Enabled only here, after every voter field has been read, so vote()
                        // never runs with an unloaded profile.
                        voteForHim.setEnabled(true);
                    }
                })
                .addOnFailureListener(e -> Toast.makeText(SelectedCandidateDetails.this, e.getMessage(), Toast.LENGTH_LONG).show());

        //Accessing the selected candidate's node (Firebase Real-Time Database)
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child(thisYear).
                child(CandidateCountryName).child(CandidateElectionType).
                child("UPA").child("Candidate").child(CandidateUid);
        // One-time read of <year>/<candidate country>/<election type>/UPA/Candidate/<candidate
        // uid>; no lasting listener is left attached.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node and a node without a Manifesto child both end with the same "No
                // Manifesto" toast.
                if (snapshot.exists()) {

                    if (snapshot.child("Manifesto").exists()) {
                        // The stored value is turned into text with toString, so a non-string
                        // Manifesto value is shown in its string form.
                        Manifesto.setText(Objects.requireNonNull(snapshot.child("Manifesto").getValue()).toString());
                    } else {
                        Toast.makeText(SelectedCandidateDetails.this, "No Manifesto", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SelectedCandidateDetails.this, "No Manifesto", Toast.LENGTH_SHORT).show();
                }

                // Dismissed on both success branches, so the wait dialog closes whether or not a
                // manifesto was found.
                dialogWait.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read, the error message appears in the manifesto area instead.
                Manifesto.setText(error.getMessage());
                dialogWait.dismiss();
            }
        });

        //If the Button Is Clicked
        voteForHim.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetails.this);
            // The confirmation cannot be dismissed by back or an outside tap; only Yes, which
            // calls vote(), or No closes it.
            builder.setMessage(getString(R.string.YouCanVoteOnlyForOneCandidateEveryTime)).setCancelable(false)
                    .setTitle(getString(R.string.AreYouSure))
                    .setPositiveButton(getString(R.string.Yes), (dialogInterface, i) -> vote())
                    .setNegativeButton(getString(R.string.No), (dialogInterface, i) -> dialogInterface.cancel());
            builder.create().show();
        });

    }

    /**
     * Runs on the main thread after confirmation and returns at once. The outcome arrives through
     * nested callbacks that update the progress bar at 5, 20 or 25, 50, 75, 90 and 100.
     */
    private void vote() {

        mProgressBar.setProgress(0);

        //Disable this button
        voteForHim.setEnabled(false);
        // The button is disabled first so a second tap cannot start a parallel chain of writes;
        // failure handlers enable it again.
        voteForHim.setTextColor(Color.GRAY);

        //Voter
        DatabaseReference allVotersReference = FirebaseDatabase.getInstance().getReference().child(thisYear).
                child(VoterCountryName).child(CandidateElectionType).child("AllVoters").child(VoterNationalNumber);
        //Candidate
        DatabaseReference AllCandidateReference = FirebaseDatabase.getInstance().getReference().child(thisYear).
                child(VoterCountryName).child(CandidateElectionType).child("AllCandidates").child(CandidateNationalNumber);
        //Voter
        DatabaseReference MyVoterReference = FirebaseDatabase.getInstance().getReference().child(thisYear).
                child(VoterCountryName).child(CandidateElectionType).child("UPA").child("Candidate").
                child(CandidateUid).child("MyVotersList");
        //Candidate
        DatabaseReference MyCandidateReference = FirebaseDatabase.getInstance().getReference().child(thisYear).
                child(VoterCountryName).child(CandidateElectionType).child("UPA").child("Voter").
                child(VoterUid).child("MyCandidate");

        // All four references share the prefix <year>/<voter country>/<candidate election type>.
        // AllVoters/<voter national number> is the marker checked next, so one national number
        // gets one vote per year, country and election type.
        mProgressBar.setProgress(5);
        //First Check If this Voter is Already In The List
        allVotersReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An existing marker means this national number has already voted here, so nothing
                // is written and the voter returns to VoterMainActivity.
                if (snapshot.exists()) {
                    //if already here
                    mProgressBar.setProgress(20);
                    Toast.makeText(SelectedCandidateDetails.this, getString(R.string.Thisvoterhasalreadyvoted), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), VoterMainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Both records get the same today value. The candidate record carries the
                    // fixed political status "Candidate".
                    mProgressBar.setProgress(25);
                    //If not here -> save it

                    //Voter List
                    AddUser userAllVoter = new AddUser(VoterEmail, VoterFullName, VoterNationalNumber, VoterPhoneNumber,
                            VoterCountryName,VoterPoliticalStatus, VoterElectionType,
                            today, VoterUid);
                    //My Candidate list
                    AddUser userMyCandidate = new AddUser(CandidateEmail, CandidateFullName, CandidateNationalNumber, CandidatePhoneNumber,
                            CandidateCountryName,CandidatePoliticalStatus, CandidateElectionType,
                            today, CandidateUid);

                    // The marker is written first so that any later failure can remove it. The
                    // chain order is AllVoters, then the candidate's MyVotersList, then the
                    // voter's MyCandidate, then AllCandidates.
                    allVotersReference.setValue(userAllVoter).addOnSuccessListener(unused -> {

                        mProgressBar.setProgress(50);
                        Toast.makeText(SelectedCandidateDetails.this, "Voter Saved", Toast.LENGTH_SHORT).show();

                        //Then save it in my voter
                        MyVoterReference.child(VoterNationalNumber).setValue(userAllVoter).addOnSuccessListener(unused1 -> {

                            // Step two stores the voter record under the candidate's MyVotersList,
                            // keyed by the voter's national number.
                            mProgressBar.setProgress(75);
                            Toast.makeText(SelectedCandidateDetails.this, "My Voter Saved", Toast.LENGTH_SHORT).show();

                            //Then save it in my candidate
                            MyCandidateReference.setValue(userMyCandidate).addOnSuccessListener(unused2 -> {

                                // Step three overwrites the voter's single MyCandidate record; it
                                // is not a list entry.
                                mProgressBar.setProgress(90);
                                Toast.makeText(SelectedCandidateDetails.this, "My Candidate Saved", Toast.LENGTH_SHORT).show();

                                //Then save it in all candidates
                                AllCandidateReference.setValue(userMyCandidate).addOnSuccessListener(unused3 -> {

                                    // Step four writes the candidate under AllCandidates, keyed by
                                    // the candidate's national number; that key is set again on
                                    // each vote for the same candidate.
                                    mProgressBar.setProgress(100);
                                    Toast.makeText(SelectedCandidateDetails.this, "Candidate Saved", Toast.LENGTH_SHORT).show();

                                    // Reached only after all four writes succeed; finish removes
                                    // this screen so back does not return to it.
                                    Intent intent = new Intent(getApplicationContext(), VoterMainActivity.class);
                                    startActivity(intent);
                                    finish();

                                }).addOnFailureListener(e -> {
                                    Toast.makeText(SelectedCandidateDetails.this, "Candidate Failed", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(SelectedCandidateDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                    //Release the AllVoters entry, so a retry is not refused as already voted
                                    allVotersReference.removeValue();
                                    voteForHim.setEnabled(true);
                                });
                            }).addOnFailureListener(e -> {
                                Toast.makeText(SelectedCandidateDetails.this, "My Candidate Failed", Toast.LENGTH_SHORT).show();
                                Toast.makeText(SelectedCandidateDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                // Only the AllVoters marker is removed here. The MyVotersList
                                // entry from step two stays in place.
                                allVotersReference.removeValue();
                                voteForHim.setEnabled(true);
                            });
                        }).addOnFailureListener(e -> {
                            Toast.makeText(SelectedCandidateDetails.this, "My Voter Failed", Toast.LENGTH_SHORT).show();
                            Toast.makeText(SelectedCandidateDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            allVotersReference.removeValue();
                            voteForHim.setEnabled(true);
                        });
                    }).addOnFailureListener(e -> {
                        Toast.makeText(SelectedCandidateDetails.this, "Voter Failed", Toast.LENGTH_SHORT).show();
                        Toast.makeText(SelectedCandidateDetails.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        // The marker write itself failed, so there is nothing to remove;
                        // re-enabling the button allows a retry.
                        voteForHim.setEnabled(true);
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The already-voted check could not run, so nothing was written, and the button is
                // enabled again for a retry.
                Toast.makeText(SelectedCandidateDetails.this, "Couldn't Check If Voter Exist", Toast.LENGTH_SHORT).show();
                Toast.makeText(SelectedCandidateDetails.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                voteForHim.setEnabled(true);
            }
        });
    }

    private void myAds() {
        // Starts the StartApp SDK with the third argument false, then turns off its automatic
        // interstitial and splash ads.
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        /* Google AdMob Code - Start */
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Needs the layout from setContentView; the banner request is sent right after the Mobile
        // Ads initialize call, without waiting for its callback.
        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
        /* Google AdMob Code - End */
    }

    /*
    Open The Main Page If The User Choose To Go Back
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity by default; VoterMainActivity is then started
        // explicitly, so back always returns to the main page.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), VoterMainActivity.class));
        finish();
    }

    /*
    Google Ad mob code
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The null checks here and in onPause and onDestroy guard against an ad view that
        // findViewById did not find.
        if (googleAdMob != null) {
            googleAdMob.resume();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, the reverse of onResume, where it resumes
        // after super.
        if (googleAdMob != null) {
            googleAdMob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroying the banner before super.onDestroy releases its resources while the activity
        // is still valid.
        if (googleAdMob != null) {
            googleAdMob.destroy();
        }
        super.onDestroy();
    }

}
