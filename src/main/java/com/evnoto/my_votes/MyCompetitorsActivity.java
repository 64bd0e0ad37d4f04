/*
 * Lists the candidates entered for the signed-in user's country and election type in the current
 * year, shows a competitor count, and filters the list by name or phone-number prefix. The
 * Firestore profile supplies the country and election type. candidateCount then sets
 * databaseReference, enables the filter button, counts the AllCandidates node once and binds a
 * live FirebaseUI adapter to it. In the filter dialog, each keystroke in either search box builds
 * a new query on that same databaseReference and swaps in a new adapter. So databaseReference must
 * be set before any search, and adapter always holds the list currently on screen.
 */
package com.evnoto.my_votes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.google.firebase.auth.FirebaseUser;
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

public class MyCompetitorsActivity extends AppCompatActivity {
    //Year
    String thisYear;

    //Declaration
    Button Btn_Filter;
    /**
     * VoterCount shows the competitor count; NoItemsFound replaces the list when the node is
     * empty.
     */
    TextView NoItemsFound,TvCountryName,TvElectionType,VoterCount;


    FirebaseFirestore fStore;

    /**
     * Unlike the voter screen, the election type here comes from the profile rather than from the
     * launching intent.
     */
    String CountryName,StElectionType,currentUser;

    FirebaseAuth firebaseAuth;

    //recyclerView
    RecyclerView recView;
    /**
     * Replaced by every search; onDestroy stops whichever adapter was bound last.
     */
    recAdapterAllCandidateListVIP adapter;

    //Firebase Database Connection
    DatabaseReference databaseReference;

    //sum
    int sum = 0;

    /**
     * The wait dialog from candidateCount; the filter handler declares a local Dialog with the
     * same name that shadows this field.
     */
    Dialog dialog;


    private AdView googleAdMob;
    public static final String START_APP_ID = "YOUR_START_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_competitors);

        myAds();

        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        //Connect View
        recView = findViewById(R.id.recViewYAOS);
        recView.setLayoutManager(new LinearLayoutManager(MyCompetitorsActivity.this));



        //FindViewById
        NoItemsFound = findViewById(R.id.NoItemsFound);
        Btn_Filter = findViewById(R.id.Btn_Filter);
        TvCountryName = findViewById(R.id.CountryName);
        TvElectionType = findViewById(R.id.TvElectionType);
        VoterCount = findViewById(R.id.VoterCount);

        firebaseAuth = FirebaseAuth.getInstance();
        fStore = FirebaseFirestore.getInstance();

        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        Objects.requireNonNull(firebaseUser);
        currentUser = firebaseUser.getUid();

        // If the profile document is missing, candidateCount never runs and the filter button
        // stays disabled.
        fStore.collection("users").document(currentUser).get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()){
                CountryName = documentSnapshot.getString("Country Name");
                StElectionType = documentSnapshot.getString("Election Type");
                TvCountryName.setText(CountryName);
                TvElectionType.setText(StElectionType);
                candidateCount();
            }
        }).addOnFailureListener(e -> Toast.makeText(MyCompetitorsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show());

        // The searches need databaseReference, which candidateCount sets.
        Btn_Filter.setEnabled(false);

        Btn_Filter.setOnClickListener(v -> {
            // The text turns gray on the first click and stays gray.
            Btn_Filter.setTextColor(Color.GRAY);
            // A new dialog is built on every click, so the search boxes always open empty.
            Dialog dialog = new Dialog(MyCompetitorsActivity.this);
            dialog.setContentView(R.layout.dialog_filter_candidate);
            dialog.setCancelable(true);
            // Full screen width, with height fitted to the content.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(dialog.getWindow().getAttributes()).windowAnimations = android.R.style.Animation_Dialog;
            SearchView NameSearch = dialog.findViewById(R.id.NameSearch);
            SearchView PhoneSearch = dialog.findViewById(R.id.PhoneNumberSearch);
            Button Ok = dialog.findViewById(R.id.Ok);
            Objects.requireNonNull(NameSearch).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering happens on each change instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Every change runs a new query, including clearing the box, which searches
                    // with an empty prefix.
                    processSearchByName(s);
                    return false;
                }
            });
            Objects.requireNonNull(PhoneSearch).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    processSearchByPhoneNumber(s);
                    return false;
                }
            });

            // OK only closes the dialog; the filtered adapter stays bound.
            Objects.requireNonNull(Ok).setOnClickListener(v1 -> dialog.dismiss());
            dialog.show();
        });
    }

    /**
     * Called only from the profile callback, once CountryName and StElectionType are known. It
     * shows the wait dialog, points databaseReference at the AllCandidates node and enables
     * filtering. It then reads the node once to count its children and bind the live list.
     */
    private void candidateCount() {
        dialog = new Dialog(MyCompetitorsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //Connect View Online
        databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName).child(StElectionType).child("AllCandidates");
        Btn_Filter.setEnabled(true);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                if (snapshot.hasChildren()) {
                    // One is subtracted from the child count, so six entries show five
                    // competitors; hasChildren guarantees at least one child, so sum is never
                    // negative.
                    sum = (int) snapshot.getChildrenCount() - 1;
                    VoterCount.setText(getString(R.string.YouHave) + " " + sum + " " + getString(R.string.Competitors));
                    // The adapter queries the same node as the count, but it stays live while the
                    // count text is set only once.
                    FirebaseRecyclerOptions<AddUser> options =
                            new FirebaseRecyclerOptions.Builder<AddUser>()
                                    .setQuery(databaseReference, AddUser.class)
                                    .build();

                    adapter = new recAdapterAllCandidateListVIP(options,MyCompetitorsActivity.this);
                    recView.setAdapter(adapter);
                    adapter.startListening();
                    // The dialog closes when the first row attaches, once candidates are visible
                    // rather than when the read returns.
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
                    // When the node is empty, the label replaces the list; searches later swap the
                    // adapter but do not make the list visible again.
                    NoItemsFound.setVisibility(View.VISIBLE);
                    recView.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }

            // On a read error the wait dialog is closed and the error is shown.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Nothing is bound on this path, so the list stays empty and the count is not
                // shown.
                dialog.dismiss();
                Toast.makeText(MyCompetitorsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Same ad setup as the voter screen: StartApp without its automatic interstitial or splash,
     * AdMob started, then the banner loaded.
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
        // Stops the last adapter bound, whether from candidateCount or from a search.
        if (adapter != null){
            adapter.stopListening();
        }
        super.onDestroy();
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens MainActivity and finishes this activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * Each keystroke builds a new adapter and starts it listening. The previous adapter is
     * stopped before it is replaced.
     */
    private void processSearchByName(String n) {
        // Ordering by fullName and ending the range at the prefix plus a very high code point
        // matches names that begin with the prefix, so "Al" matches "Alice" and "Alan" but not
        // "Bob". The match is case-sensitive, so "al" does not match "Alice".
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>()
                        .setQuery(databaseReference.orderByChild("fullName").startAt(n).endAt(n+"\uf8ff"),AddUser.class)
                        .build();


        //Connect View
        if (adapter != null) adapter.stopListening();
        // A new adapter is built each time, and each one starts listening before it is bound.
        adapter = new recAdapterAllCandidateListVIP(options, MyCompetitorsActivity.this);
        adapter.startListening();
        recView.setAdapter(adapter);

    }

    /**
     * Works like the name search but on phoneNumber; only numbers stored as strings fall inside
     * the string range, so "07" matches stored values beginning with 07.
     */
    private void processSearchByPhoneNumber(String n) {
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>()
                        .setQuery(databaseReference.orderByChild("phoneNumber").startAt(n).endAt(n+"\uf8ff"),AddUser.class)
                        .build();


        //Connect View
        if (adapter != null) adapter.stopListening();
        // Replaces whatever list is showing, including a name-filtered one.
        adapter = new recAdapterAllCandidateListVIP(options, MyCompetitorsActivity.this);
        adapter.startListening();
        recView.setAdapter(adapter);

    }
}
