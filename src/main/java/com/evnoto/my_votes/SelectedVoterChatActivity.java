/*
 * Shows a selected voter's details, taken from the launching Intent, next to a chat kept in the
 * Firebase Realtime Database under Chats. onCreate shows a wait dialog and fills the detail views.
 * If a "vUid" extra is present, it reads Chats/<signed-in uid> once and then attaches a live list
 * adapter to that node; without it, the chat controls are hidden and a reason text is shown.
 * Sending writes one message model under both the sender's and the voter's Chats node, keyed by a
 * millisecond timestamp. The adapter listens until onDestroy, and Back reopens MyVotersList with
 * the same election type.
 */
package com.evnoto.my_votes;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class SelectedVoterChatActivity extends AppCompatActivity {

    TextView ChatEt, FullName, PhoneNumber, Email, JoiningDate, TvSVD, TvHVD, theReasonTv;
    FloatingActionButton ChatBtn;
    RecyclerView chatView;
    LinearLayout LLVoterDetails;
    FirebaseAuth firebaseAuth;
    DatabaseReference databaseReference;
    /**
     * The v fields describe the selected voter and come from the Intent extras; vUid stays null
     * when the Intent has no "vUid", and sending then has no second node to write to.
     */
    String vElectionType, vCountryName, vEmail, vNationalNumber, vPhoneNumber, time, vUid;
    /**
     * cUid is the signed-in user's id and names the Chats node this screen lists; childTime is the
     * database key of the message being sent.
     */
    String cElectionType, cCountryName, cEmail, cFullName, cNationalNumber, cPhoneNumber, cJoiningDate, cPoliticalStatus, cUid, childTime;
    recAdapterChatMessages adapter;

    String today;
    String thisYear;

    //StartApp Ads
    public static final String START_APP_ID = "YOUR_STARTAPP_APP_ID";

    //Google's AdMob Ads
    private AdView googleAdMob;
    /**
     * One dialog is shared by loading and sending: each flow shows it, and whichever callback
     * finishes the flow dismisses it.
     */
    Dialog dialogWait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_voter_chat);
        // myAds looks up the ad view in the layout, so it must run after setContentView.
        myAds();

        SimpleDateFormat simpleDateFormatThisYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        thisYear = simpleDateFormatThisYear.format(new Date());

        dialogWait = new Dialog(this);
        dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWait.setContentView(R.layout.dialog_wait);
        dialogWait.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by an outside touch, so it stays up until one of the load
        // branches below dismisses it.
        dialogWait.show();

        vElectionType = getIntent().getStringExtra("vElectionType");
        vCountryName = getIntent().getStringExtra("vCountryName");
        vEmail = getIntent().getStringExtra("vEmail");
        vNationalNumber = getIntent().getStringExtra("vNationalNumber");
        vPhoneNumber = getIntent().getStringExtra("vPhoneNumber");

        chatView = findViewById(R.id.chatView);
        chatView.setLayoutManager(new LinearLayoutManager(this));
        FullName = findViewById(R.id.FullNameTv2);
        PhoneNumber = findViewById(R.id.PhoneNumberTv2);
        Email = findViewById(R.id.EmailTv2);
        JoiningDate = findViewById(R.id.JoiningDateTv);
        ChatEt = findViewById(R.id.chatEt);
        ChatBtn = findViewById(R.id.SendMessage);
        theReasonTv = findViewById(R.id.theReasonTv);
        TvSVD = findViewById(R.id.ShowVoterDetails);
        TvHVD = findViewById(R.id.HideVoterDetails);
        LLVoterDetails = findViewById(R.id.VoterInformationLinear);

        firebaseAuth = FirebaseAuth.getInstance();
        // requireNonNull throws when nobody is signed in, so this screen must only be opened after
        // sign-in.
        cUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();
        databaseReference = FirebaseDatabase.getInstance().getReference();


        FullName.setText(getIntent().getStringExtra("vFullName"));
        PhoneNumber.setText(getIntent().getStringExtra("vPhoneNumber"));
        Email.setText(getIntent().getStringExtra("vEmail"));
        JoiningDate.setText(getIntent().getStringExtra("vJoiningDate"));

        // Without a voter uid there is no one to message, so the chat views are hidden and the
        // dialog is closed here because no load will follow.
        if (getIntent().getStringExtra("vUid") == null){
            chatView.setVisibility(View.GONE);
            ChatEt.setVisibility(View.GONE);
            ChatBtn.setVisibility(View.GONE);
            theReasonTv.setVisibility(View.VISIBLE);
            dialogWait.dismiss();
        }else{
            vUid = getIntent().getStringExtra("vUid");
            // A single read is used only to see whether this user's chat node has any messages; the
            // live adapter below shows them and the ones sent later.
            databaseReference.child("Chats").child(cUid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The query is the whole Chats/<cUid> node, so every message written there by
                    // the send handler, including ones sent to other voters, becomes a row.
                    FirebaseRecyclerOptions<ModelChatMessages> options =
                            new FirebaseRecyclerOptions.Builder<ModelChatMessages>()
                                    .setQuery(databaseReference.child("Chats").child(cUid), ModelChatMessages.class)
                                    .build();

                    // The adapter is created only after the one-off read returns, so it stays null
                    // if the read fails or never completes.
                    adapter = new recAdapterChatMessages(options, SelectedVoterChatActivity.this, vUid);
                    chatView.setAdapter(adapter);
                    adapter.startListening();

                    // With an empty node no row is attached, so the wait dialog must be dismissed
                    // by hand.
                    if (snapshot.hasChildren()) {
                        // This listener is never removed, so any later row attach, such as a newly
                        // sent message appearing, also dismisses the wait dialog.
                        chatView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                            @Override
                            public void onChildViewAttachedToWindow(View view) {
                                dialogWait.dismiss();
                            }

                            @Override
                            public void onChildViewDetachedFromWindow(View view) {
                                dialogWait.dismiss();
                            }
                        });
                    }else{
                        dialogWait.dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // On a cancelled read no adapter is set, so the list stays empty and only the
                    // error text is shown.
                    dialogWait.dismiss();
                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        // The show and hide labels swap visibility, so exactly one of them is visible at a time.
        TvSVD.setOnClickListener(view -> {

            TvSVD.setVisibility(View.GONE);
            TvHVD.setVisibility(View.VISIBLE);
            LLVoterDetails.setVisibility(View.VISIBLE);
        });

        TvHVD.setOnClickListener(view -> {

            TvHVD.setVisibility(View.GONE);
            TvSVD.setVisibility(View.VISIBLE);
            LLVoterDetails.setVisibility(View.GONE);
        });

        ChatBtn.setOnClickListener(view -> {
            dialogWait.show();
            // time uses second precision and is stored inside the message.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            time = simpleDateFormat.format(new Date());

            // The key adds milliseconds (pattern yyyy-MM-dd HH:mm:ss:SSS), so two messages sent
            // within the same second get different keys. Two messages in the same millisecond
            // would share a key, and the second would replace the first.
            SimpleDateFormat simpleDateFormatForChat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            childTime = simpleDateFormatForChat.format(new Date());

            String etString = ChatEt.getText().toString();

            // The text is not trimmed, so a message of only spaces passes this check and is sent.
            if (etString.isEmpty()){
                ChatEt.setError(getString(R.string.CantSendEmptyMessage));
                dialogWait.dismiss();
            }else{
                // The message records its text, the sender cUid, the receiver vUid and the display
                // time.
                ModelChatMessages model = new ModelChatMessages(etString, cUid, vUid, time);

                // This write lands in the node the adapter watches, so it makes the message appear
                // here; its callbacks only show a toast. The two writes are independent, so one
                // can succeed while the other fails.
                databaseReference.child("Chats").child(cUid).child(childTime).setValue(model)
                .addOnSuccessListener(unused -> Toast.makeText(SelectedVoterChatActivity.this, getString(R.string.MessageSavedSuccessfully), Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(SelectedVoterChatActivity.this, e.getMessage(), Toast.LENGTH_LONG).show());

                // Only this second write clears the input; either way it dismisses the dialog, and
                // if it fails the text is kept.
                databaseReference.child("Chats").child(vUid).child(childTime).setValue(model)
                .addOnSuccessListener(unused -> { ChatEt.setText(""); dialogWait.dismiss(); })
                .addOnFailureListener(e -> { dialogWait.dismiss(); Toast.makeText(SelectedVoterChatActivity.this, e.getMessage(), Toast.LENGTH_LONG).show(); });
            }
        });
    }

    /**
     * Starts the StartApp SDK with automatic interstitials and the splash turned off, initialises
     * Google Mobile Ads with an empty completion callback, and loads a banner into the layout's ad
     * view.
     */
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
        // The ad is paused before super.onPause and resumed after super.onResume, so it is only
        // active while the activity is in the foreground.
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
        // adapter is null when there was no voter uid or the first read did not succeed; otherwise
        // stopListening detaches its database listeners.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The voter list is restarted with vElectionType so it reopens on the same election type,
        // and this activity is finished.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MyVotersList.class);
        intent.putExtra("vElectionType", vElectionType);
        startActivity(intent);
        finish();
    }
}
