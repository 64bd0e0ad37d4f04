/*
 * Home screen for the signed-in user. It loads the user's Firestore profile into text views and
 * keeps the country and election type for later navigation. onCreate sets up ads, then views and
 * the user id, then starts the profile read, then wires the buttons. Five buttons open another
 * activity and finish this one, and the sign-out button signs out first. Contact Us writes a dated
 * message to the Realtime Database, and the QR button shows the user id as a QR code.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    TextView FullName, PhoneNumber, Email, JoiningDate, NationalNumber;
    Button BtnContactUs, BtnAddNewVoter, BtnMyVotersList, BtnMyElectoralManifesto, BtnSignOut, BtnMyCompetitors, QrBtn;
    FirebaseAuth firebaseAuth;
    String UserUid;
    String CountryName;
    String ElectionType;
    /**
     * Set on each Contact Us tap in "dd-MM-yyyy" form, and used to name the database node the
     * message goes under.
     */
    String today;
    Button HideBtn, ShowBtn;
    LinearLayout detailsLinear;

    DocumentReference documentReference;
    private AdView googleAdMob;

    public static final String START_APP_ID = "YOUR_START_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs after setContentView because it looks up the banner view.
        myAds();

        myFindViewById();

        // UserUid is set in myFindViewById, so that call has to come first.
        documentReference = FirebaseFirestore.getInstance().collection("users").document(UserUid);
        documentReference.get().addOnSuccessListener(documentSnapshot -> {
            // If the profile document is missing, the text views stay empty and CountryName and
            // ElectionType stay null.
            if (documentSnapshot.exists()) {
                FullName.setText(documentSnapshot.getString("Full Name"));
                PhoneNumber.setText(documentSnapshot.getString("Phone Number"));
                Email.setText(documentSnapshot.getString("Email"));
                JoiningDate.setText(documentSnapshot.getString("Joining Date"));
                NationalNumber.setText(documentSnapshot.getString("National Number"));
                // These two values are kept only for the extras passed by the voter and manifesto
                // buttons.
                CountryName = documentSnapshot.getString("Country Name");
                ElectionType = documentSnapshot.getString("Election Type");
            }
        });

        // Show and Hide swap visibility, so exactly one of them is on screen, and the details
        // section is visible only while Hide is shown.
        ShowBtn.setOnClickListener(view -> {
            detailsLinear.setVisibility(View.VISIBLE);
            HideBtn.setVisibility(View.VISIBLE);
            ShowBtn.setVisibility(View.GONE);
        });

        HideBtn.setOnClickListener(view -> {
            ShowBtn.setVisibility(View.VISIBLE);
            detailsLinear.setVisibility(View.GONE);
            HideBtn.setVisibility(View.GONE);
        });

        BtnContactUs.setOnClickListener(view -> {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = new Date();
            today = sdf.format(date);

            Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.contact_us_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            TextView WriteYourThoughtsHere = dialog.findViewById(R.id.WriteYourThoughtsHere);
            Button ButtonSend = dialog.findViewById(R.id.SendMessage);

            ButtonSend.setOnClickListener(view1 -> {
                // Disabled on the first tap, so one dialog sends at most once; the failure path
                // does not re-enable it.
                ButtonSend.setEnabled(false);
                ButtonSend.setTextColor(Color.GRAY);

                // The path is MyMail/uid/date, so a second message on the same day writes to the
                // same node and replaces the earlier Date and Message values.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("MyMail").child(UserUid).child(today);
                // Only the Message write reports success or failure; the outcome of the Date write
                // is not observed.
                databaseReference.child("Date").setValue(today);
                databaseReference.child("Message").setValue(WriteYourThoughtsHere.getText().toString())
                        .addOnSuccessListener(unused -> {
                            dialog.dismiss();

                            Toast.makeText(MainActivity.this, getString(R.string.MessageSentSuccessfully), Toast.LENGTH_SHORT).show();
                        })
                        .addOnFailureListener(e -> Toast.makeText(MainActivity.this, getString(R.string.NoInternet), Toast.LENGTH_SHORT).show());
            });

            dialog.show();
        });

        BtnMyCompetitors.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), MyCompetitorsActivity.class));
            finish();
        });

        BtnSignOut.setOnClickListener(view -> {
            FirebaseAuth.getInstance().signOut();

            startActivity(new Intent(getApplicationContext(), SigningActivity.class));
            finish();
        });

        BtnMyVotersList.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), MyVotersList.class));
            finish();
        });

        BtnAddNewVoter.setOnClickListener(view -> {
            Intent addNewVoter = new Intent(getApplicationContext(), AddNewVoterActivity.class);
            // CountryName and ElectionType are still null if this is pressed before the profile
            // read completes; the country goes out under two keys, cCountryName and vCountryName.
            addNewVoter.putExtra("cElectionType", ElectionType);
            addNewVoter.putExtra("cCountryName", CountryName);
            addNewVoter.putExtra("vCountryName", CountryName);
            startActivity(addNewVoter);
            finish();
        });

        BtnMyElectoralManifesto.setOnClickListener(view -> {
            Intent myElectoralManifesto = new Intent(getApplicationContext(), MyElectoralManifestoActivity.class);
            myElectoralManifesto.putExtra("cElectionType", ElectionType);
            myElectoralManifesto.putExtra("cCountryName", CountryName);
            myElectoralManifesto.putExtra("vCountryName", CountryName);
            startActivity(myElectoralManifesto);
            finish();
        });

        QrBtn.setOnClickListener(view -> {
            Dialog QrDialog = new Dialog(MainActivity.this);
            QrDialog.setContentView(R.layout.qr_dialog);
            QrDialog.setCancelable(true);
            QrDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            QrDialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            // Encodes the user uid as plain text; 800 is the size argument passed to the encoder.
            QRGEncoder qrgEncoder = new QRGEncoder(UserUid, "TEXT_TYPE", 800);

            Bitmap bitmap = qrgEncoder.getBitmap();

            ImageView QR_ImageView = QrDialog.findViewById(R.id.qrPlaceHolderQrD);

            QR_ImageView.setImageBitmap(bitmap);

            QrDialog.setTitle(getString(R.string.YourQrSignature));
            QrDialog.show();
        });
    }

    private void myFindViewById() {
        firebaseAuth = FirebaseAuth.getInstance();
        // requireNonNull throws if nobody is signed in, and onCreate uses UserUid as soon as this
        // call returns.
        UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();

        QrBtn = findViewById(R.id.QR_Btn);
        BtnContactUs = findViewById(R.id.contactUs);
        BtnAddNewVoter = findViewById(R.id.AddNewVoter);
        BtnMyVotersList = findViewById(R.id.MyVotersList);
        BtnMyElectoralManifesto = findViewById(R.id.MyElectoralManifesto);
        BtnSignOut = findViewById(R.id.SignOut);
        BtnMyCompetitors = findViewById(R.id.MyCompetitors);
        FullName = findViewById(R.id.FullNameTv3);
        PhoneNumber = findViewById(R.id.PhoneNumberTv3);
        Email = findViewById(R.id.EmailTv3);
        JoiningDate = findViewById(R.id.JoiningDateTv3);
        HideBtn = findViewById(R.id.HideDetailsBtn);
        ShowBtn = findViewById(R.id.ShowDetailsBtn);
        detailsLinear = findViewById(R.id.VoterInformationLinear);
        NationalNumber = findViewById(R.id.NationalNumberTv3);
    }

    /**
     * Same ad setup as CandidateListActivity: StartApp runs with auto interstitial and splash off,
     * then a Google banner loads without waiting for MobileAds initialization.
     */
    private void myAds() {
        StartAppSDK.init(this, START_APP_ID, false);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        MobileAds.initialize(this, initializationStatus -> {
        });
        googleAdMob = findViewById(R.id.googleAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleAdMob.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Releases the banner when the activity is destroyed.
        if (googleAdMob != null) {
            googleAdMob.destroy();
        }
        super.onDestroy();
    }
}
