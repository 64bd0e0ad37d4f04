/*
 * Shows one candidate's details, which come from the launching Intent. It loads the signed-in
 * user's Firestore profile and uses it to find the candidate's manifesto in the Realtime Database.
 * The candidate's live vote count is shown only to users with a current paid subscription. A
 * purchase through BillingProcessor writes a kind and a start date to the user's SubscriptionDays
 * document. Each tap on hisVotesCount reads that document back, works out the days left, and only
 * then attaches a live listener on the candidate's voter list. The location fields taken from the
 * profile and the date strings from todayTime are shared state that those later database paths
 * depend on.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Implements IBillingHandler so that bp reports initialization, purchases, restored history and
 * errors back to this activity.
 */
public class SelectedCandidateDetailsVIP extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Created and initialized in onCreate, fed purchase-flow results by onActivityResult, and
     * released in onDestroy.
     */
    private BillingProcessor bp;

    /**
     * Filled from the user's profile document in onCreate. checkSubStatus builds its vote path
     * from CountryName, ElectionType and PoliticalStatus, so these stay null until the profile
     * fetch has succeeded.
     */
    String FullName,Email,ElectionType,PhoneNumber,CountryName,NationalNumber,PoliticalStatus;
    TextView SelectedCardKeyTv,ElectionTypeTv,FullNameTv,PhoneNumberTv,EmailTv,ManifestoTv,cCountTv;
    RecyclerView recView;
    Button hisVotesCount,BtnVipForOneDay,BtnVipForOneWeek;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firebaseFirestore;
    DocumentReference documentReference,vipDocumentReference;
    /**
     * cUid and cNationalNumber come from Intent extras, UserUid from FirebaseAuth, and today and
     * thisYear from todayTime.
     */
    String UserUid,cUid,cNationalNumber,today,thisYear;
    Dialog dialogWait;
    ProgressBar mProgressBar;
    int sum = 0;
    /**
     * Today uses the dd/MM/yyyy pattern. It is stored as the subscription start date and later
     * parsed back with the same pattern in checkSubStatus.
     */
    String userSubDate,userSubKind,Today;
    /**
     * Kept as an Integer so that null can mean no days-left figure was computed.
     */
    Integer userSubDaysI;
    /**
     * The reference and listener are kept so the live count can be detached on the next tap or in
     * onDestroy.
     */
    DatabaseReference votesReference;
    ValueEventListener votesListener;
    private AdView googleAdMob;
    public static final String START_APP_ID = "YOUR_START_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_candidate_details_v_i_p);

        // Runs after setContentView because it looks up the googleAdMob banner in the layout.
        myAds();

        // Must run before the Firestore references are built, since it sets firebaseFirestore and
        // UserUid. requireNonNull throws here if no user is signed in.
        myFindViewById();

        // Sets thisYear, which is the first key of every Realtime Database path used below.
        todayTime();

        bp = new BillingProcessor(this, getString(R.string.LicenseKey),  this);

        // Initialization finishes asynchronously in onBillingInitialized. Until then the two
        // purchase buttons have no click listeners.
        bp.initialize();

        // The wait dialog covers the profile fetch and each later subscription check. Touches
        // outside it do not dismiss it.
        dialogWait = new Dialog(this);
        dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWait.setContentView(R.layout.dialog_wait);
        dialogWait.setCanceledOnTouchOutside(false);
        dialogWait.show();

        documentReference = firebaseFirestore.collection("users").document(UserUid);

        // Keyed by the same UserUid as the profile, so each user has exactly one subscription
        // record.
        vipDocumentReference = firebaseFirestore.collection("SubscriptionDays").document(UserUid);

        // Every outcome (profile found, no profile, failure) dismisses the wait dialog.
        documentReference.get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()){

                CountryName = documentSnapshot.getString("Country Name");
                ElectionType = documentSnapshot.getString("Election Type");
                Email = documentSnapshot.getString("Email");
                FullName = documentSnapshot.getString("Full Name");
                NationalNumber = documentSnapshot.getString("National Number");
                PhoneNumber = documentSnapshot.getString("Phone Number");
                PoliticalStatus = documentSnapshot.getString("Political Status");

                dialogWait.dismiss();

                // Single read at thisYear/CountryName/ElectionType/UPA/Candidate/cUid. An unset
                // CountryName or ElectionType from an incomplete profile reaches child() as null.
                FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName).child(ElectionType)
                        .child("UPA").child("Candidate").child(cUid).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()){
                            if (snapshot.child("Manifesto").exists()){
                                // The existence check just above means requireNonNull only guards
                                // a null value stored under an existing key.
                                ManifestoTv.setText(Objects.requireNonNull(snapshot.child("Manifesto").getValue()).toString());
                            }else {
                                Toast.makeText(SelectedCandidateDetailsVIP.this, "No Manifesto", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(SelectedCandidateDetailsVIP.this, "No Candidate", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Cancellation is ignored, so the manifesto text simply stays empty.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            } else {
                dialogWait.dismiss();
            }

        }).addOnFailureListener(e -> {
            dialogWait.dismiss();
            Toast.makeText(SelectedCandidateDetailsVIP.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });

        // The subscription is re-checked on every tap, so a lapse takes effect without reopening
        // the screen.
        hisVotesCount.setOnClickListener(v -> {
            dialogWait.show();
            checkSubStatus();
        });

    }

    private void myFindViewById(){
        SelectedCardKeyTv = findViewById(R.id.SelectedCardKey);
        ElectionTypeTv = findViewById(R.id.ElectionType);
        FullNameTv = findViewById(R.id.FullNameTv2);
        PhoneNumberTv = findViewById(R.id.PhoneNumberTv2);
        EmailTv = findViewById(R.id.EmailTv2);
        ManifestoTv = findViewById(R.id.manifestoTv);
        hisVotesCount = findViewById(R.id.hisVotesCount);
        // BtnVipForOneDay is bound to the BtnVipOneWeek view and later subscribes to "1_week".
        // BtnVipForOneWeek is bound to BtnVipOneMonth and subscribes to "1_month".
        BtnVipForOneDay = findViewById(R.id.BtnVipOneWeek);
        BtnVipForOneWeek = findViewById(R.id.BtnVipOneMonth);
        mProgressBar = findViewById(R.id.ProgressBar2);
        cCountTv = findViewById(R.id.cCount);

        recView = findViewById(R.id.recViewYAOS);
        recView.setLayoutManager(new LinearLayoutManager(this));

        // The candidate's displayed details come only from the Intent extras, never from the
        // database.
        FullNameTv.setText(getIntent().getStringExtra("cFullName"));
        PhoneNumberTv.setText(getIntent().getStringExtra("cPhoneNumber"));
        EmailTv.setText(getIntent().getStringExtra("cEmail"));
        ElectionTypeTv.setText(getIntent().getStringExtra("cElectionType"));
        SelectedCardKeyTv.setText(getIntent().getStringExtra("SelectedCardKey"));
        cUid = getIntent().getStringExtra("cUid");
        cNationalNumber = getIntent().getStringExtra("cNationalNumber");

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();

    }

    /**
     * Starts the Start.io SDK with its automatic interstitial and splash turned off, then
     * initializes AdMob and loads the banner.
     */
    private void myAds(){
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        MobileAds.initialize(this, initializationStatus -> {});

        googleAdMob = findViewById(R.id.googleAdMob);

        AdRequest adRequest = new AdRequest.Builder().build();

        googleAdMob.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity, and the null checks cover a lookup
        // that found no view.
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

        // After the banner is destroyed, the live vote listener is detached so it stops firing for
        // a finished activity, and the billing connection is released.
        if (votesListener != null) {
            votesReference.removeEventListener(votesListener);
        }
        if (bp != null) {
            bp.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back always reopens MyCompetitorsActivity and finishes this screen instead of returning
        // to whatever launched it.
        startActivity(new Intent(getApplicationContext(),MyCompetitorsActivity.class));
        finish();

    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Shows one toast per owned product id and then one per owned subscription id.
        for(String sku : bp.listOwnedProducts())
            Toast.makeText(this, sku, Toast.LENGTH_SHORT).show();
        for(String sku : bp.listOwnedSubscriptions())
            Toast.makeText(this, sku, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductPurchased(@NonNull String productId, TransactionDetails details) {
        // Only "1_week" and "1_month" are recorded. Any other product id is ignored.
        if (productId.equals("1_month")) {
            save1Month();
        } else if (productId.equals("1_week")) {
            save1Week();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error produces the same fixed dialog; errorCode and error are not shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
        builder.setTitle(getString(R.string.BillingError));
        builder.setMessage(getString(R.string.ErrorPleaseTryAgainLater))
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void onBillingInitialized() {
        BtnVipForOneDay.setOnClickListener(view -> {
            // Each button subscribes only if isSubscriptionUpdateSupported returns true; otherwise
            // it shows a toast.
            if (bp.isSubscriptionUpdateSupported()){
                bp.subscribe(SelectedCandidateDetailsVIP.this, "1_week");
            }else {
                Toast.makeText(SelectedCandidateDetailsVIP.this, "Subscription Update Not Supported", Toast.LENGTH_SHORT).show();
            }
        });

        BtnVipForOneWeek.setOnClickListener(view -> {
            if (bp.isSubscriptionUpdateSupported()){
                bp.subscribe(SelectedCandidateDetailsVIP.this, "1_month");
            }else {
                Toast.makeText(SelectedCandidateDetailsVIP.this, "Subscription Update Not Supported", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Lets bp consume results from its purchase flow first, and passes any other result to the
        // default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decides whether the vote count may be shown. It compares the stored start date and kind with
     * Today, and on success attaches a live listener that also closes the wait dialog.
     */
    private void checkSubStatus(){
        vipDocumentReference.get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()){
                userSubDate = documentSnapshot.getString("date");
                userSubKind = documentSnapshot.getString("subKind");

                String date1 = userSubDate;
                String date2 = Today;
                // Same pattern as Today in todayTime, so dates written by save1Week or save1Month
                // parse back correctly.
                SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date d1 = dates.parse(date1);
                    Date d2 = dates.parse(date2);
                    long dateOne = d1.getTime();
                    long dateTwo = d2.getTime();

                    // A start date later than today shows the StartDateIsWrong toast and computes
                    // no day count.
                    if (dateOne <= dateTwo){
                        // PeriodType.days counts whole days between the two parsed midnights. For
                        // example, with a "1_week" record saved 4 days ago, days is 4 and 7 - 4 =
                        // 3, so the count is shown. Saved 7 days ago gives 0, which is refused by
                        // the check below.
                        Period period = new Period(dateOne,dateTwo, PeriodType.days());
                        int days = period.getDays();
                        if (userSubKind.equals("1_week")){
                            userSubDaysI = 7 - days;
                        }else if (userSubKind.equals("1_month")){
                            userSubDaysI = 30 - days;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.StartDateIsWrong), Toast.LENGTH_SHORT).show();
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                }

                // Passes only with a positive remainder. A subKind other than the two known kinds
                // leaves no new figure computed here.
                if (userSubDaysI != null && userSubDaysI > 0){

                    // One live count at a time: the listener of an earlier tap is removed first.
                    if (votesListener != null) {
                        votesReference.removeEventListener(votesListener);
                    }
                    // Unlike the manifesto read, this path uses the user's PoliticalStatus in
                    // place of "Candidate" and ends at MyVotersList.
                    votesReference = FirebaseDatabase.getInstance().getReference().child(thisYear).child(CountryName).child(ElectionType)
                            .child("UPA").child(PoliticalStatus).child(cUid).child("MyVotersList");
                    // addValueEventListener keeps firing on every change to the list, so the count
                    // updates live until the listener is removed.
                    votesListener = votesReference.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.hasChildren()){
                                        // Each child of MyVotersList counts as one vote. For
                                        // example, 12 children display as HeHas 12 Votes.
                                        sum = (int) snapshot.getChildrenCount();

                                        String text = Integer.toString(sum);

                                        String student = SelectedCandidateDetailsVIP.this.getString(R.string.HeHas) +" "+ text +" "+
                                                SelectedCandidateDetailsVIP.this.getString(R.string.Votes);

                                        cCountTv.setText(student);

                                    }else {
                                        // An existing but empty list, or no list at all, shows
                                        // NoItemsFound instead of a zero count.
                                        cCountTv.setText(getString(R.string.NoItemsFound));
                                    }
                                    cCountTv.setVisibility(View.VISIBLE);
                                    dialogWait.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    cCountTv.setText(getString(R.string.NoInternet));
                                    cCountTv.setVisibility(View.VISIBLE);
                                    dialogWait.dismiss();
                                }
                            });

                } else {
                    // An expired subscription or no days-left figure leads here. Pressing OK
                    // reveals both purchase buttons.
                    dialogWait.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
                    builder.setTitle(getString(R.string.YouHaveNoSubscription));
                    builder.setMessage(R.string.PleaseSubscribeToOne)
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.dismiss();
                                BtnVipForOneDay.setVisibility(View.VISIBLE);
                                BtnVipForOneWeek.setVisibility(View.VISIBLE);
                            });
                    builder.create().show();
                }

            } else {
                // With no subscription document, the user gets the same prompt and the same
                // buttons.
                dialogWait.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
                builder.setTitle(getString(R.string.YouHaveNoSubscription));
                builder.setMessage(R.string.PleaseSubscribeToOne)
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> {
                            dialog.dismiss();
                            BtnVipForOneDay.setVisibility(View.VISIBLE);
                            BtnVipForOneWeek.setVisibility(View.VISIBLE);
                        });
                builder.create().show();
            }
        }).addOnFailureListener(e -> {
            dialogWait.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
            builder.setTitle(getString(R.string.YouHaveNoSubscription));
            // On a read failure the dialog shows the exception's message under the no-subscription
            // title.
            builder.setMessage(e.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        BtnVipForOneDay.setVisibility(View.VISIBLE);
                        BtnVipForOneWeek.setVisibility(View.VISIBLE);
                    });
            builder.create().show();
        });
    }

    /**
     * set replaces the whole document, so a new purchase restarts counting from Today and
     * overwrites any earlier kind.
     */
    private void save1Week(){

        Map<String, Object> user = new HashMap<>();
        user.put("subKind", "1_week");
        user.put("date",Today);

        // Success only shows a toast. The next tap on hisVotesCount reads the new record.
        vipDocumentReference.set(user).addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                Toast.makeText(getApplicationContext(), getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();
            }else {

                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
                builder.setTitle(getString(R.string.FailedToSaveSubscription));
                builder.setMessage(R.string.PleaseCheckYouInternetConnection)
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                builder.create().show();

            }
        }).addOnFailureListener(e -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
            builder.setTitle(getString(R.string.FailedToSaveSubscription));
            builder.setMessage(e.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
            builder.create().show();

        });

    }

    /**
     * Same as save1Week, but with the "1_month" kind, which checkSubStatus counts over 30 days.
     */
    private void save1Month(){

        Map<String, Object> user = new HashMap<>();
        user.put("subKind", "1_month");
        user.put("date",Today);

        vipDocumentReference.set(user).addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                Toast.makeText(getApplicationContext(), getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();
            }else {

                AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
                builder.setTitle(getString(R.string.FailedToSaveSubscription));
                builder.setMessage(R.string.PleaseCheckYouInternetConnection)
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                builder.create().show();

            }
        }).addOnFailureListener(e -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedCandidateDetailsVIP.this);
            builder.setTitle(getString(R.string.FailedToSaveSubscription));
            builder.setMessage(e.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
            builder.create().show();

        });

    }

    private void todayTime(){
        // Today is formatted without an explicit Locale, in the slash pattern that checkSubStatus
        // parses.
        Today = new SimpleDateFormat("dd/MM/yyyy")
                .format(Calendar.getInstance().getTime());
        today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // thisYear is the four-digit current year and the root key of the vote and candidate
        // paths, so data is looked up per calendar year.
        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
