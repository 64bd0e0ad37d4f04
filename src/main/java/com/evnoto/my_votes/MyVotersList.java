/*
 * Lists the voters recorded under the signed-in user. The Firestore profile gives the country,
 * election type and political status. Setting the country label then fires a text-change listener,
 * which builds the Realtime Database reference year / country / election type / UPA / political
 * status / uid / MyVotersList. That listener counts the children for a summary line and binds them
 * to a FirebaseUI adapter of AddUser rows, or shows an empty-state view. The filter dialog swaps
 * in adapters that prefix-match fullName or phoneNumber under the same reference; the shared
 * adapter field is stopped whenever it is replaced and in onDestroy.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

public class MyVotersList extends AppCompatActivity {

    // Authentication | Firebase | Firestore
    FirebaseAuth firebaseAuth;
    FirebaseFirestore fStore;
    /**
     * Profile values from Firestore; CountryName, StElectionType and PoliticalStatus are path
     * segments and stay null until the profile loads.
     */
    String thisYear, UserUid, CountryName, PoliticalStatus, StElectionType;
    /**
     * Number of voters in the last load, taken from the child count of the list node.
     */
    int sum = 0;

    // Widgets
    RecyclerView recView;
    TextView NoItemsFound, TvCountryName, TvElectionType, VoterCount;
    Button Btn_Filter;

    // DatabaseReference
    DatabaseReference databaseReference;
    /**
     * The adapter currently attached to the list; it is replaced on every load and every search.
     */
    recAdapterVoterSearch adapter;

    // Dialog
    Dialog dialog;

    // Ads
    public static final String START_APP_ID = "YOUR_START_APP_ID";
    private AdView googleAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_voters_list);

        // Ads
        myAds();

        // Current year
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        // Current year as four digits, read once in onCreate; it is the top segment of the list
        // path.
        thisYear = sdf.format(new Date());

        recView = findViewById(R.id.recViewYAOS);
        recView.setLayoutManager(new LinearLayoutManager(this));
        NoItemsFound = findViewById(R.id.NoItemsFound);
        Btn_Filter = findViewById(R.id.Btn_Filter);
        TvCountryName = findViewById(R.id.CountryName);
        TvElectionType = findViewById(R.id.StElectionType);
        VoterCount = findViewById(R.id.VoterCount);

        firebaseAuth = FirebaseAuth.getInstance();
        fStore = FirebaseFirestore.getInstance();
        // Assumes a signed-in user; the uid is both the Firestore document id and a path segment.
        UserUid = firebaseAuth.getCurrentUser().getUid();

        /* ------------------------------------------------------------- Start Getting User DATA  */
        fStore.collection("users").document(UserUid).get().addOnSuccessListener(documentSnapshot -> {
            // A missing profile document sets no label, so the watcher never fires and the list is
            // never loaded.
            if (documentSnapshot.exists()) {
                CountryName = documentSnapshot.getString("Country Name");
                StElectionType = documentSnapshot.getString("Election Type");
                TvElectionType.setText(StElectionType);
                PoliticalStatus = documentSnapshot.getString("Political Status");
                // Set last, after the values the watcher puts into the path are assigned, because
                // setText runs the watcher at once and it must find all three values already set.
                TvCountryName.setText(CountryName);
            }
        });
        /* ---------------------------------------------------------------- Finish Getting User DATA */

        // Once the country name is shown, the user data is loaded and the voter list can be queried
        TvCountryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change rebuilds the reference, so the filter searches use the path
                // built from the latest profile values.
                databaseReference = FirebaseDatabase.getInstance().getReference().child(thisYear)
                        .child(CountryName).child(StElectionType).child("UPA")
                        .child(PoliticalStatus)
                        .child(UserUid)
                        .child("MyVotersList");
                // Enabled only once a reference exists, because the search methods build their
                // queries on it.
                Btn_Filter.setEnabled(true);

                // Alert Dialog
                dialog = new Dialog(MyVotersList.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_wait);
                dialog.setCanceledOnTouchOutside(false);
                // Closed when the first row view attaches, when the list is empty, or when the
                // read is cancelled.
                dialog.show();

                // One single read gives the count and picks between the list and the empty state;
                // the adapter below then keeps its own live listener.
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (dataSnapshot.hasChildren()) {
                            // getChildrenCount returns a long, which is cast to int; each direct
                            // child of MyVotersList is one voter.
                            sum = (int) dataSnapshot.getChildrenCount();

                            // The label joins the YouHave string, the count and the Votes string
                            // with spaces; with 3 children it shows YouHave, then 3, then Votes,
                            // in the current language.
                            VoterCount.setText(getString(R.string.YouHave) + " " + sum + " " + getString(R.string.Votes));

                            // The query is the whole MyVotersList node with no ordering by child,
                            // and each child is mapped to an AddUser object.
                            FirebaseRecyclerOptions<AddUser> options =
                                    new FirebaseRecyclerOptions.Builder<AddUser>()
                                            .setQuery(databaseReference, AddUser.class)
                                            .build();

                            adapter = new recAdapterVoterSearch(options, MyVotersList.this);
                            recView.setAdapter(adapter);
                            // A new adapter is created on each load, and startListening() is
                            // called on it; a search that replaces it, or onDestroy, stops it.
                            adapter.startListening();
                            // The adapter fills the list asynchronously after startListening, so
                            // the first row view that attaches closes the wait dialog; a new
                            // listener is added on every load, and dismissing a dialog that is
                            // already closed does nothing.
                            recView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                                @Override
                                public void onChildViewAttachedToWindow(View view) {
                                    // This is the dialog field, so it closes the wait dialog of
                                    // the latest load.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onChildViewDetachedFromWindow(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // An empty list node shows the empty-state text and hides the list.
                            NoItemsFound.setVisibility(View.VISIBLE);
                            recView.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        dialog.dismiss();
                        // A cancelled read, such as one denied by the database rules, closes the
                        // dialog and shows the error text.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The filter dialog needs databaseReference, which is only set once the user data has
        // loaded; until then the filter button stays unclickable.
        Btn_Filter.setEnabled(false);
        Btn_Filter.setOnClickListener(view -> {
            Btn_Filter.setTextColor(Color.GRAY);
            // This local dialog shadows the wait-dialog field, so Ok and cancelling close only the
            // filter.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_filter);
            dialog.setCancelable(true);
            // Stretches the dialog to the screen width, with a height that fits its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            SearchView nameSearch = dialog.findViewById(R.id.NameSearch);
            SearchView PhoneNumberSearch = dialog.findViewById(R.id.PhoneNumberSearch);
            Button Ok = dialog.findViewById(R.id.Ok);
            // Each keystroke in either box runs the search again; returning false keeps the
            // default SearchView handling.
            nameSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    processSearchByName(s);
                    return false;
                }
            });
            PhoneNumberSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    processSearchByPhoneNumber(query);
                    return false;
                }
            });
            // Ok only closes the dialog; the result of the last search stays in the list.
            Ok.setOnClickListener(view1 -> dialog.dismiss());
            dialog.show();
        });

    }

    // My Ads Started
    private void myAds() {

        // this for start.io ads
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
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
        // Stops whichever adapter was attached last, so its database listener ends with the
        // activity.
        if (adapter != null)
            adapter.stopListening();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is opened and this screen is finished.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    // Prefix search: "\uf8ff" sorts after all other characters
    private void processSearchByName(String s) {
        // The range runs from s to s followed by that high character, ordered by fullName, so "An"
        // matches "Ann" and "Andrew" but not "Bob". The match is case-sensitive, and an empty s
        // from a cleared box matches every string fullName.
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>().
                        setQuery(databaseReference.orderByChild("fullName")
                                .startAt(s).endAt(s + "\uf8ff"), AddUser.class)
                        .build();
        // Each search replaces the adapter and stops the one it replaces.
        if (adapter != null) adapter.stopListening();
        // The new adapter starts listening before it is attached; the old one was stopped just
        // above.
        adapter = new recAdapterVoterSearch(options, this);
        adapter.startListening();
        recView.setAdapter(adapter);
    }

    private void processSearchByPhoneNumber(String query) {
        // The same prefix match on phoneNumber: "055" matches values that start with 055. The
        // bounds are strings, so only string phoneNumber values fall in the range.
        FirebaseRecyclerOptions<AddUser> options =
                new FirebaseRecyclerOptions.Builder<AddUser>().
                        setQuery(databaseReference.orderByChild("phoneNumber")
                                .startAt(query).endAt(query + "\uf8ff"), AddUser.class)
                        .build();
        if (adapter != null) adapter.stopListening();
        adapter = new recAdapterVoterSearch(options, this);
        adapter.startListening();
        recView.setAdapter(adapter);
    }
}
