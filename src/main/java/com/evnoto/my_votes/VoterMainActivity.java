/*
 * Shows the signed-in voter's profile and routes them into the four elections. The profile comes
 * from the Firestore document "users"/<auth uid>. Its Country Name and National Number then
 * locate, for each election type, the Realtime Database node
 * thisYear/CountryName/<election>/AllVoters/<national number>. Whether that node exists decides if
 * the matching button opens the voted-candidate screen or the candidate list. myFindViewById must
 * run before the Firestore read because it sets UserUid and firebaseFirestore. databaseReference
 * is set only in the read's success callback, which is also the only caller of checkIfUserVoted.
 * Banner ad calls follow the activity's resume, pause and destroy.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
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

public class VoterMainActivity extends AppCompatActivity {
    Button SignOutBtn;
    Button HideBtn, ShowBtn, QrBtn;
    LinearLayout detailsLinear;
    /**
     * UserUid is filled by myFindViewById, CountryName by the profile read, and thisYear is the
     * four-digit year string used as the top key of every vote path.
     */
    String UserUid, CountryName, thisYear;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    DocumentReference documentReference;
    /**
     * Points at thisYear/CountryName and stays null until the profile document has been read.
     */
    DatabaseReference databaseReference;
    /**
     * The wait dialog, shown while the profile loads; the QR click handler uses its own local
     * Dialog and leaves this one alone.
     */
    Dialog dialog;
    Button Presidential, Parliamentary, Municipal, University;
    TextView FullName, PhoneNumber, Email, JoiningDate, NationalNumber;
    private AdView googleAdMob;
    /**
     * Passed as the app id to StartAppSDK.init in myAds.
     */
    public static final String START_APP_ID = "YOUR_STARTAPP_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before myAds and myFindViewById, since both look up views in this layout.
        setContentView(R.layout.activity_voter_main);
        myAds();
        // Must run before the Firestore read below, which needs UserUid and firebaseFirestore; it
        // throws if no user is signed in.
        myFindViewById();

        // The "yyyy" pattern turns today's date into a year string that becomes the first path
        // segment, so vote records are kept apart per calendar year.
        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        //Wait dialog until the user details are loaded
        dialog = new Dialog(VoterMainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches can't close it; each branch of the profile read dismisses it.
        dialog.show();

        // The profile document id is the Firebase Auth uid of the signed-in user.
        documentReference = firebaseFirestore.collection("users").document(UserUid);
        documentReference.get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()) {
                dialog.dismiss();
                // A missing field reads as null, and TextView shows null as empty text.
                FullName.setText(documentSnapshot.getString("Full Name"));
                PhoneNumber.setText(documentSnapshot.getString("Phone Number"));
                Email.setText(documentSnapshot.getString("Email"));
                JoiningDate.setText(documentSnapshot.getString("Joining Date"));
                NationalNumber.setText(documentSnapshot.getString("National Number"));
                CountryName = documentSnapshot.getString("Country Name");
                // The profile must hold Country Name, because child() takes it as a path segment.
                databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName);

                // The national number is the key under AllVoters, so with none there is nothing to
                // look up, and this code never gives the election buttons click listeners.
                if (NationalNumber.getText().toString().isEmpty()) {
                    Toast.makeText(VoterMainActivity.this, "NationalNumber Is empty", Toast.LENGTH_SHORT).show();
                } else {
                    checkIfUserVoted();
                }
            } else {
                // With no profile document, the fields keep their layout text and no vote checks
                // run.
                dialog.dismiss();
            }
        }).addOnFailureListener(e -> {
            // Covers a failed read, for example a network or permission error, and shows its
            // message.
            dialog.dismiss();
            Toast.makeText(VoterMainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });


        // Show and Hide swap places, so exactly one of them is visible after each click.
        ShowBtn.setOnClickListener(v -> {
            detailsLinear.setVisibility(View.VISIBLE);
            HideBtn.setVisibility(View.VISIBLE);
            ShowBtn.setVisibility(View.GONE);
        });

        HideBtn.setOnClickListener(v -> {
            ShowBtn.setVisibility(View.VISIBLE);
            detailsLinear.setVisibility(View.GONE);
            HideBtn.setVisibility(View.GONE);
        });

        QrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To Show The QR Code Dialog
                Dialog dialog = new Dialog(VoterMainActivity.this);
                dialog.setContentView(R.layout.qr_dialog);
                dialog.setCancelable(true);
                // getWindow() is used only after setContentView, once the dialog's window holds
                // the QR layout.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

                //To Create The QR Code
                QRGEncoder qrgEncoder = new QRGEncoder(UserUid, "TEXT_TYPE", 800);
                // Renders the signed-in user's uid as a text QR code of dimension 800, to be shown
                // as the user's signature.
                Bitmap bitmap = qrgEncoder.getBitmap();
                ImageView qrPlaceHolder = dialog.findViewById(R.id.qrPlaceHolderQrD);
                qrPlaceHolder.setImageBitmap(bitmap);

                dialog.setTitle(getString(R.string.YourQrSignature));
                dialog.show();
            }
        });

        // Signs out, opens the sign-in screen and finishes this one, so Back can't return to a
        // signed-out profile.
        SignOutBtn.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signOut();
            startActivity(new Intent(getApplicationContext(), SigningActivity.class));
            finish();
        });
    }

    /**
     * Binds every view field and reads the current user's uid, so it needs both the content view
     * and a signed-in user.
     */
    private void myFindViewById() {
        Presidential = findViewById(R.id.Btn1);
        Parliamentary = findViewById(R.id.Btn2);
        Municipal = findViewById(R.id.Btn3);
        University = findViewById(R.id.Btn4);
        SignOutBtn = findViewById(R.id.SignOut);
        FullName = findViewById(R.id.FullNameTv3);
        PhoneNumber = findViewById(R.id.PhoneNumberTv3);
        Email = findViewById(R.id.EmailTv3);
        JoiningDate = findViewById(R.id.JoiningDateTv3);
        HideBtn = findViewById(R.id.HideDetailsBtn);
        ShowBtn = findViewById(R.id.ShowDetailsBtn);
        detailsLinear = findViewById(R.id.VoterInformationLinear);
        QrBtn = findViewById(R.id.QR_Btn);
        NationalNumber = findViewById(R.id.NationalNumberTv3);

        firebaseAuth = FirebaseAuth.getInstance();
        // requireNonNull throws NullPointerException if no user is signed in, rather than carrying
        // a null uid into the Firestore path.
        UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();

        //Instances
        firebaseFirestore = FirebaseFirestore.getInstance();
    }

    /**
     * Starts four one-time reads, one per election type, and each callback wires only its own
     * button. Each read checks for the node thisYear/CountryName/<type>/AllVoters/<national
     * number>. For example, national number "123" in the Presidential check reads
     * <year>/<country>/Presidential Elections/AllVoters/123. The callbacks may arrive in any
     * order, and a button has no listener from this code until its read answers.
     */
    private void checkIfUserVoted() {
        //Check if this user already voted in the Presidential elections
        databaseReference.child("Presidential Elections").child("AllVoters").child(NationalNumber.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Either way, the extra "ElectionType" carries the same label used in the read
                // path, so the next screen can open the same subtree.
                if (dataSnapshot.exists()) { //This User Already Did Vote
                    Presidential.setOnClickListener(v -> {
                        Toast.makeText(VoterMainActivity.this, getString(R.string.YouAlreadyVotedInThisElection), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MyCandidate.class);
                        intent.putExtra("ElectionType", "Presidential Elections"); //To Know which candidate that User Voted for.
                        startActivity(intent);
                        // Finishing removes this screen from the back stack after the jump.
                        finish();
                    });
                } else { //This User not Vote And we can Start to view the Candidate's Information
                    Presidential.setOnClickListener(v -> {
                        //Start Activity
                        Intent intent = new Intent(getApplicationContext(), CandidateListActivity.class);
                        intent.putExtra("ElectionType", "Presidential Elections");
                        startActivity(intent);
                        finish();
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read only shows the error, and the Presidential button gets no
                // listener.
                Toast.makeText(VoterMainActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



        //Check if this user already voted in the Parliamentary elections
        databaseReference.child("Parliamentary Elections").child("AllVoters").child(NationalNumber.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) { //This User Already Did Vote
                    Parliamentary.setOnClickListener(v -> {
                        Toast.makeText(VoterMainActivity.this, getString(R.string.YouAlreadyVotedInThisElection), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MyCandidate.class);
                        intent.putExtra("ElectionType", "Parliamentary Elections"); //To Know which candidate that User Voted for.
                        startActivity(intent);
                        finish();
                    });
                } else { //This User not Vote And we can Start to view the Candidate's Information
                    Parliamentary.setOnClickListener(v -> {
                        //Start Activity
                        Intent intent = new Intent(getApplicationContext(), CandidateListActivity.class);
                        intent.putExtra("ElectionType", "Parliamentary Elections");
                        startActivity(intent);
                        finish();
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // As in the other checks, a cancelled read leaves the Parliamentary button without
                // a listener.
                Toast.makeText(VoterMainActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



        //Check if this user already voted in the Municipal elections
        databaseReference.child("Municipal Elections").child("AllVoters").child(NationalNumber.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) { //This User Already Did Vote
                    Municipal.setOnClickListener(v -> {
                        Toast.makeText(VoterMainActivity.this, getString(R.string.YouAlreadyVotedInThisElection), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MyCandidate.class);
                        intent.putExtra("ElectionType", "Municipal Elections"); //To Know which candidate that User Voted for.
                        startActivity(intent);
                        finish();
                    });
                } else { //This User not Vote And we can Start to view the Candidate's Information
                    Municipal.setOnClickListener(v -> {
                        //Start Activity
                        Intent intent = new Intent(getApplicationContext(), CandidateListActivity.class);
                        intent.putExtra("ElectionType", "Municipal Elections");
                        startActivity(intent);
                        finish();
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(VoterMainActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });



        //Check if this user already voted in the University elections
        databaseReference.child("University Elections").child("AllVoters").child(NationalNumber.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) { //This User Already Did Vote
                    University.setOnClickListener(v -> {
                        Toast.makeText(VoterMainActivity.this, getString(R.string.YouAlreadyVotedInThisElection), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MyCandidate.class);
                        intent.putExtra("ElectionType", "University Elections"); //To Know which candidate that User Voted for.
                        startActivity(intent);
                        finish();
                    });
                } else { //This User not Vote And we can Start to view the Candidate's Information
                    University.setOnClickListener(v -> {
                        //Start Activity
                        Intent intent = new Intent(getApplicationContext(), CandidateListActivity.class);
                        intent.putExtra("ElectionType", "University Elections");
                        startActivity(intent);
                        finish();
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Same for the University button when its read is cancelled.
                Toast.makeText(VoterMainActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Runs as soon as the four reads have been started, not when they answer; the wait dialog
        // was already dismissed in the profile callback.
        dialog.dismiss();
    }

    /**
     * Sets up both ad SDKs and loads the banner; it needs the content view set first because it
     * looks up googleAdMob.
     */
    private void myAds() {
        //StartApp SDK without splash and auto interstitials
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        //Implementation Of Google AdMob
        MobileAds.initialize(this, initializationStatus -> {
        });
        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded in case the view lookup returned null; the same check sits in onPause and
        // onDestroy.
        if (googleAdMob != null) {
            googleAdMob.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the banner before the superclass call, the reverse of the order used in onResume.
        if (googleAdMob != null) {
            googleAdMob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (googleAdMob != null) {
            // Frees the banner's resources before the activity itself is torn down.
            googleAdMob.destroy();
        }
        super.onDestroy();
    }
}
