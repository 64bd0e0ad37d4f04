/*
 * Shows the signed-in voter the candidate recorded as theirs and lets the voter message that
 * candidate. onCreate reads the voter's Firestore profile, and its success callback runs
 * getCandidateInfo, which reads the candidate record and then that candidate's manifesto from the
 * Realtime Database under year, country and election type. Separately, a one-time read of the
 * voter's Chats node binds a live list of that node to the RecyclerView. Each send writes the same
 * message under both the voter's and the candidate's Chats nodes. The single wait dialog is shared
 * by all these asynchronous paths, and more than one of them may call dismiss.
 */
package com.evnoto.my_votes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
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

public class MyCandidate extends AppCompatActivity {
    //Year
    String thisYear;

    /**
     * Filled from the voter's Firestore profile; the country name becomes a path segment in
     * getCandidateInfo.
     */
    String VoterEmail,VoterFullName,VoterNationalNumber,CandidateNationalNumber,VoterPoliticalStatus;
    /**
     * CandidateUid stays null until getCandidateInfo finds a MyCandidate record; time and
     * childTime are overwritten on each send.
     */
    String VoterPhoneNumber,VoterCountryName,VoterElectionType,VoterUid,CandidateUid,time,childTime;

    FirebaseFirestore firebaseFirestore;
    DocumentReference documentReference;


    FirebaseAuth firebaseAuth;
    DatabaseReference databaseReference;

    TextView Email, PhoneNumber, FullName, ElectionType, SelectedCardKey,Manifesto;
    TextView TvSCD,TvHCD,ChatEt;
    LinearLayout LLCandidateDetails;
    RecyclerView chatView;
    /**
     * Created once the chat check returns, and stopped in onDestroy.
     */
    recAdapterVoterChatMessages adapter;
    FloatingActionButton ChatBtn;

    /**
     * Shown from onCreate and on each send; closed by whichever asynchronous path finishes, and
     * dismissing a dialog that is already hidden has no effect.
     */
    Dialog dialogWait;


    private AdView googleAdMob;
    public static final String START_APP_ID = "YOUR_START_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_candidate);

        myAds();

        // The four-digit year from the device clock is the top key of both candidate paths, so
        // records filed under another year are not found.
        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        dialogWait = new Dialog(MyCandidate.this);
        dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWait.setContentView(R.layout.dialog_wait);
        // Touching outside does not close it; only the callbacks below do.
        dialogWait.setCanceledOnTouchOutside(false);
        dialogWait.show();

        // Holds the root only until getCandidateInfo reassigns it to the MyCandidate node.
        databaseReference = FirebaseDatabase.getInstance().getReference();

        SelectedCardKey = findViewById(R.id.SelectedCardKey);
        ElectionType = findViewById(R.id.ElectionType);
        FullName = findViewById(R.id.FullNameTv2);
        PhoneNumber = findViewById(R.id.PhoneNumberTv2);
        Email = findViewById(R.id.EmailTv2);
        Manifesto = findViewById(R.id.manifestoTv);
        TvSCD = findViewById(R.id.ShowCandidateDetails);
        TvHCD = findViewById(R.id.HideCandidateDetails);
        LLCandidateDetails = findViewById(R.id.CandidateDetails);
        chatView = findViewById(R.id.chatView);
        chatView.setLayoutManager(new LinearLayoutManager(MyCandidate.this));
        ChatEt = findViewById(R.id.chatEt);
        ChatBtn = findViewById(R.id.SendMessage);
        // make ChatBtn unclickable until the candidate lookups have set CandidateUid
        ChatBtn.setEnabled(false);



        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // Throws if nobody is signed in, so this screen can only be opened after sign-in.
        Objects.requireNonNull(firebaseUser);
        VoterUid = firebaseUser.getUid();



        // The caller must pass this extra; it becomes a path segment in both candidate lookups.
        VoterElectionType = getIntent().getStringExtra("ElectionType");

        documentReference = firebaseFirestore.collection("users").document(VoterUid);
        // The candidate lookup needs the voter's country, so it runs only from this success
        // callback. If the profile is missing or the fetch fails, only the chat check below
        // dismisses the wait dialog.
        documentReference.get().addOnSuccessListener(documentSnapshot -> {
            // If the profile document is missing, no fields are set and the candidate lookup never
            // starts.
            if (documentSnapshot.exists()) {

                VoterCountryName = documentSnapshot.getString("Country Name");
                VoterEmail =documentSnapshot.getString("Email");
                VoterFullName = documentSnapshot.getString("Full Name");
                VoterNationalNumber = documentSnapshot.getString("National Number");
                VoterPhoneNumber =documentSnapshot.getString("Phone Number");
                VoterPoliticalStatus= documentSnapshot.getString("Political Status");

                getCandidateInfo();

            }

        }).addOnFailureListener(e -> {
            // On failure only a message is shown; the candidate section stays empty.
            Toast.makeText(MyCandidate.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });

        // The show and hide labels swap, so only one of them is visible at a time.
        TvSCD.setOnClickListener(v -> {
            LLCandidateDetails.setVisibility(View.VISIBLE);
            TvHCD.setVisibility(View.VISIBLE);
            TvSCD.setVisibility(View.GONE);
        });

        TvHCD.setOnClickListener(v -> {
            LLCandidateDetails.setVisibility(View.GONE);
            TvHCD.setVisibility(View.GONE);
            TvSCD.setVisibility(View.VISIBLE);
        });


        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference();
        // A one-time check decides how the wait dialog closes. The live list is shown either way,
        // so a first message sent without chat history appears too.
        mRef.child("Chats").child(VoterUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                // Uses the same node as the one-time check, but the adapter keeps listening and
                // adds each new message as it is written.
                FirebaseRecyclerOptions<ModelChatMessages> options =
                        new FirebaseRecyclerOptions.Builder<ModelChatMessages>()
                                .setQuery(mRef.child("Chats").child(VoterUid), ModelChatMessages.class)
                                .build();

                adapter = new recAdapterVoterChatMessages(options,MyCandidate.this);
                chatView.setAdapter(adapter);
                adapter.startListening();
                // With history present, the dialog closes when the first row attaches, that is,
                // once messages are on screen rather than when the read returns.
                if (snapshot.hasChildren()) {

                    chatView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(@NonNull View view) {
                            dialogWait.dismiss();
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(@NonNull View view) {
                            dialogWait.dismiss();
                        }
                    });


                } else {
                    // With no history there are no rows to wait for, so the dialog closes at once.
                    dialogWait.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The list is not bound on this path, so no messages appear.
                dialogWait.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        ChatBtn.setOnClickListener(v -> {
            dialogWait.show();
            // time has second precision and is stored in the message; childTime adds milliseconds
            // and is used as the child key, so two sends 300 ms apart within the same second still
            // get different keys.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            childTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date());

            String etString  = ChatEt.getText().toString();
            // Only a truly empty box is refused; a message of spaces is sent.
            if (etString.isEmpty()){
                ChatEt.setError(getString(R.string.CantSendEmptyMessage));
                dialogWait.dismiss();
            } else {

                // Each message records its text, the sender, the recipient and the send time.
                ModelChatMessages model = new ModelChatMessages(etString,VoterUid,CandidateUid,time);

                // Neither write waits for the other, so one copy can be stored while the other
                // fails. This one only shows a message; the box and the dialog depend on the
                // candidate-side write.
                mRef.child("Chats").child(VoterUid).child(childTime).setValue(model).addOnSuccessListener(aVoid -> {
                    Toast.makeText(MyCandidate.this, getString(R.string.MessageSavedSuccessfully), Toast.LENGTH_SHORT).show();
                }).addOnFailureListener(e -> Toast.makeText(MyCandidate.this, e.getMessage(), Toast.LENGTH_LONG).show());

                // CandidateUid is only set after both the Firestore profile and the MyCandidate
                // lookup have returned; ChatBtn is unclickable until then, and stays so when no
                // candidate exists.
                mRef.child("Chats").child(CandidateUid).child(childTime).setValue(model).addOnSuccessListener(aVoid -> {
                    Toast.makeText(MyCandidate.this, getString(R.string.MessageSavedSuccessfully), Toast.LENGTH_SHORT).show();
                    ChatEt.setText("");
                    // The wait dialog closes when the candidate-side write succeeds or fails; on a
                    // failure the text is kept.
                    dialogWait.dismiss();
                }).addOnFailureListener(e -> {
                    dialogWait.dismiss();
                    Toast.makeText(MyCandidate.this, e.getMessage(), Toast.LENGTH_LONG).show();
                });

            }
        });


    }

    /**
     * Runs only after the voter profile loads, because the path needs the country name. It reads
     * this voter's MyCandidate record once. It fills the contact fields, sets CandidateUid and
     * enables sending, then reads the candidate's own node for the manifesto. If the record does
     * not exist, none of this happens and the dialog is left to the chat check.
     */
    private void getCandidateInfo() {
        databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(VoterCountryName).child(VoterElectionType).child("UPA").child("Voter").child(VoterUid).child("MyCandidate");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {

                    // Each of these six children is wrapped in requireNonNull, so a record missing
                    // any of them throws on the main thread before sending is enabled.
                    ElectionType.setText(Objects.requireNonNull(snapshot.child("electionType").getValue()).toString());
                    Email.setText(Objects.requireNonNull(snapshot.child("email").getValue()).toString());
                    FullName.setText(Objects.requireNonNull(snapshot.child("fullName").getValue()).toString());
                    PhoneNumber.setText(Objects.requireNonNull(snapshot.child("phoneNumber").getValue()).toString());
                    CandidateNationalNumber = Objects.requireNonNull(snapshot.child("nationalNumber").getValue()).toString();
                    CandidateUid  = Objects.requireNonNull(snapshot.child("userUid").getValue()).toString();
                    // Enabled only after CandidateUid is set, so the send handler never builds a
                    // Chats path from a null id.
                    ChatBtn.setEnabled(true);

                    // Same year, country and election type as the voter's path, but under
                    // Candidate and keyed by the candidate's uid.
                    FirebaseDatabase.getInstance().getReference()
                            .child(thisYear)
                            .child(VoterCountryName)
                            .child(VoterElectionType)
                            .child("UPA")
                            .child("Candidate")
                            .child(CandidateUid)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {

                                        // A missing manifesto only shows a message; the contact
                                        // details above stay filled.
                                        if (snapshot.child("Manifesto").exists()) {
                                            Manifesto.setText(Objects.requireNonNull(snapshot.child("Manifesto").getValue()).toString());
                                        } else {
                                            Toast.makeText(MyCandidate.this, "No Manifesto", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(MyCandidate.this, "No Candidate", Toast.LENGTH_SHORT).show();
                                    }

                                    // The dialog closes whether or not the candidate node exists.
                                    dialogWait.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Toast.makeText(MyCandidate.this, "Manifesto Error", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(MyCandidate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                    dialogWait.dismiss();
                                }
                            });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(MyCandidate.this, "MyCandidate Info Error", Toast.LENGTH_SHORT).show();
                Toast.makeText(MyCandidate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                dialogWait.dismiss();
            }
        });
    }

    /**
     * Starts StartApp with its automatic interstitial and splash ads turned off, starts AdMob with
     * an empty callback, then loads the banner. The lifecycle methods below guard the banner with
     * a null check before forwarding pause, resume and destroy.
     */
    private void myAds() {
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        MobileAds.initialize(this, initializationStatus -> {
        });

        //Google Ad Mob
        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
        //Google Ad Mob
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (googleAdMob != null){
            googleAdMob.resume();
        }
    }

    @Override
    protected void onPause() {
        if (googleAdMob != null){
            googleAdMob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (googleAdMob != null){
            googleAdMob.destroy();
        }
        // Null when the chat check never returned, and the check avoids calling stopListening in
        // that case.
        if (adapter != null){
            adapter.stopListening();
        }
        super.onDestroy();
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Back opens VoterMainActivity and finishes this activity.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), VoterMainActivity.class));
        finish();
    }
}
