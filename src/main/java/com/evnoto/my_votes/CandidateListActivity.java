/*
 * Shows candidates for one election type from the Realtime Database, and lets the user narrow the
 * list by a name or phone-number prefix. onCreate takes the election type from the launching
 * intent and the country from the user's Firestore profile. getCandidateList then builds the
 * database path from the year, country and type, and stores it in databaseReference. Both search
 * methods reuse that reference and the shared adapter field, and each swaps in a new live adapter
 * over a filtered query. A wait dialog covers the screen from onCreate until the list shows rows,
 * turns out empty or a read fails.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.SearchView;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CandidateListActivity extends AppCompatActivity {
    Button Btn_Filter;
    TextView NoItemsFound, TvCountryName, TvElectionType;
    RecyclerView recView;
    FirebaseFirestore fStore;
    FirebaseAuth firebaseAuth;
    String currentUser;
    DatabaseReference databaseReference;
    /**
     * Replaced on every search, so onDestroy stops whichever adapter is current at that time.
     */
    recAdapterAllCandidateList adapter;
    /**
     * The wait dialog from onCreate, closed by getCandidateList's callbacks or by the Firestore
     * failure path.
     */
    Dialog dialog;
    String CountryName, StElectionType;
    /**
     * Year from the device clock, used as the first segment of the candidate path, so the list
     * follows the current calendar year.
     */
    String thisYear;

    private AdView googleAdMob;

    public static final String START_APP_ID = "YOUR_START_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_list);

        // myAds looks up the banner view, so it must run after setContentView.
        myAds();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = new Date();
        thisYear = sdf.format(date);

        recView = findViewById(R.id.recViewYAOS);
        recView.setLayoutManager(new LinearLayoutManager(this));
        NoItemsFound = findViewById(R.id.NoItemsFound);
        Btn_Filter = findViewById(R.id.Btn_Filter);
        TvCountryName = findViewById(R.id.CountryName);
        TvElectionType = findViewById(R.id.StElectionType);

        firebaseAuth = FirebaseAuth.getInstance();
        fStore = FirebaseFirestore.getInstance();
        // requireNonNull throws NullPointerException when nobody is signed in, so this screen must
        // only be opened after sign-in.
        currentUser = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();

        // Read from the launching intent; onStart and onResume read the same extra again.
        StElectionType = getIntent().getStringExtra("ElectionType");

        TvElectionType.setText(StElectionType);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        // The dialog stays until a callback below dismisses it; a touch outside does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        fStore.collection("users").document(currentUser).get().addOnSuccessListener(documentSnapshot -> {
            // If the user document is missing, getCandidateList is never called, databaseReference
            // stays null (so the filter stays unclickable) and the wait dialog is never dismissed.
            if (documentSnapshot.exists()) {
                // CountryName must be set before getCandidateList, which uses it as the second
                // path segment.
                CountryName = documentSnapshot.getString("Country Name");

                TvCountryName.setText(CountryName);

                TvElectionType.setText(StElectionType);

                getCandidateList();
            }
        }).addOnFailureListener(e -> {
            // A failed profile read ends loading here, and the filter button stays disabled
            // because getCandidateList never runs.
            dialog.dismiss();
            Toast.makeText(CandidateListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });

        // The searches need databaseReference, which getCandidateList sets.
        Btn_Filter.setEnabled(false);

        Btn_Filter.setOnClickListener(v -> {
            // Grays the button text on the first tap, and nothing here restores the color.
            Btn_Filter.setTextColor(Color.GRAY);

            // This local dialog shadows the wait-dialog field, so dismissing it leaves the field
            // untouched.
            Dialog dialog = new Dialog(CandidateListActivity.this);
            dialog.setContentView(R.layout.dialog_filter);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;


            SearchView NameSearch = dialog.findViewById(R.id.NameSearch);
            SearchView PhoneNumberSearch = dialog.findViewById(R.id.PhoneNumberSearch);

            Button Ok_Btn = dialog.findViewById(R.id.Ok);


            //for search by name
            NameSearch.setOnQueryTextListener(new CandidateNameSearchListener(CandidateListActivity.this));

            //for search by phone number
            PhoneNumberSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to SearchView's default handling; filtering
                    // happens on each keystroke in onQueryTextChange.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each text change, including clearing the field, rebuilds both the query and
                    // the adapter.
                    processSearchByPhoneNumber(s);
                    return false;
                }
            });

            // The filter stays in effect after OK closes the dialog, because the current adapter
            // still holds the filtered query.
            Ok_Btn.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        });
    }

    private void getCandidateList() {
        // The path runs year / country / election type / "UPA" / "Candidate"; with country "X" and
        // type "Y" it reads thisYear/X/Y/UPA/Candidate.
        databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName)
                .child(StElectionType).child("UPA").child("Candidate");
        // Enabled here because both search methods need databaseReference, which now exists.
        Btn_Filter.setEnabled(true);
        // A one-time read only checks whether any candidates exist; the adapter created below does
        // its own live listening on the same reference.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // False when the node is missing or has no children, which leads to the
                // empty-state branch.
                if (dataSnapshot.hasChildren()) {
                    FirebaseRecyclerOptions<AddUser> options =
                            new FirebaseRecyclerOptions.Builder<AddUser>().setQuery(databaseReference, AddUser.class).build();
                    adapter = new recAdapterAllCandidateList(options, CandidateListActivity.this);
                    recView.setAdapter(adapter);
                    // Listening continues until a search replaces this adapter or onDestroy stops
                    // it.
                    adapter.startListening();

                    // hide the wait dialog once the list shows its first rows
                    recView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(@NonNull View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(@NonNull View view) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    // Replaces the list with the empty-state text.
                    NoItemsFound.setVisibility(View.VISIBLE);
                    recView.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                dialog.dismiss();
                Toast.makeText(CandidateListActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void myAds() {
        // StartApp is initialized with its auto interstitial and splash turned off; the banner
        // itself comes from Google Mobile Ads below.
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });
        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getIntent still returns the launching intent, so this reads back the same value onCreate
        // set.
        StElectionType = getIntent().getStringExtra("ElectionType");

        // Passes the lifecycle on to the banner; the null check covers a missing view.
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
        // Stops the live query of whichever adapter is current, the full list or the latest
        // search.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and VoterMainActivity is then started as the next one.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), VoterMainActivity.class));
        finish();
    }

    // prefix search: the range ends at a very high code point appended to the query
    void processSearchByName(String name) {
        // databaseReference must already be set by getCandidateList; the filter button is
        // unclickable until then.
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>()
                        .setQuery(
                                databaseReference.orderByChild("fullName").startAt(name).endAt(name+"\uf8ff"),
                                AddUser.class)
                        .build();
        // The old adapter is stopped here before it is replaced.
        if (adapter != null) adapter.stopListening();
        // Example: typing "Al" queries fullName from "Al" to "Al" plus the high code point, which
        // covers names that start with "Al".
        adapter = new recAdapterAllCandidateList(options, this);
        adapter.startListening();
        recView.setAdapter(adapter);
    }

    private void processSearchByPhoneNumber(String phoneNumber) {
        // Uses the same prefix range as the name search but over phoneNumber; for example, "050"
        // selects entries whose phoneNumber starts with "050".
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>()
                        .setQuery(databaseReference.orderByChild("phoneNumber").startAt(phoneNumber).endAt(phoneNumber + "\uf8ff"),
                                AddUser.class)
                        .build();
        // As in the name search, the previous adapter is stopped before the field is overwritten.
        if (adapter != null) adapter.stopListening();
        adapter = new recAdapterAllCandidateList(options, this);
        adapter.startListening();
        recView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-reads the same extra as onResume does.
        StElectionType = getIntent().getStringExtra("ElectionType");
    }
}
