package com.evnoto.my_votes;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * Scans a QR code holding a user id, loads that user's Firestore document and passes its fields to
 * AddNewVoterActivity.
 */
public class ScanVoterQr extends AppCompatActivity {

    // Firebase FireStore | Voter data loaded after a successful QR code scan
    DocumentReference documentReference;
    Handler handler = new Handler();
    String vPhoneNumber, vFullName, vEmail, vNationalNumber, vPoliticalStatus,
            vElectionType, vCountryName, vJoiningDate;

    // QR code scanner
    CodeScanner codeScanner;

    // Widgets
    CodeScannerView scannerView;
    TextView resultData, loadingInfo;
    Button nextBtn, recaptureBtn;
    ProgressBar progressBar;

    // Ads
    public static final String START_APP_ID = "YOUR_START_APP_ID";
    private AdView googleAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_voter_qr);

        // Ads
        myAds();

        // ScannerView
        scannerView = findViewById(R.id.scannerViewAP);
        codeScanner = new CodeScanner(this, scannerView);
        resultData = findViewById(R.id.resultsOfQrAP);
        nextBtn = findViewById(R.id.nextBtnAP);
        nextBtn.setVisibility(View.GONE);
        recaptureBtn = findViewById(R.id.RecaptureBtnAP);
        recaptureBtn.setVisibility(View.GONE);

        // ProgressBar
        progressBar = findViewById(R.id.ProgressBar1);
        // Loading Info
        loadingInfo = findViewById(R.id.LoadingInformation);

        // The scanned text is the voter's user id
        codeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            // Text that is no user id (empty, or a path such as a web address) names no document
            // of "users"; the code can be scanned again.
            if (result.getText().isEmpty() || result.getText().contains("/")) {
                Toast.makeText(getApplicationContext(), getString(R.string.PleaseTryAgain), Toast.LENGTH_SHORT).show();
                recaptureBtn.setVisibility(View.VISIBLE);
                return;
            }
            
            loadingInfo.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(10);

            // The scanned text is used as the document id. An unknown id loads no document, and
            // the progress stays at 10.
            documentReference = FirebaseFirestore.getInstance().collection("users")
                    .document(result.getText());
            documentReference.get().addOnSuccessListener(documentSnapshot -> {
                // A missing document asks to try again and shows the recapture button.
                if (documentSnapshot.exists()) {

                    progressBar.setProgress(20);

                    vCountryName = documentSnapshot.getString("Country Name");
                    vElectionType = documentSnapshot.getString("Election Type");
                    vEmail = documentSnapshot.getString("Email");
                    vFullName = documentSnapshot.getString("Full Name");
                    vJoiningDate = documentSnapshot.getString("Joining Date");
                    vNationalNumber = documentSnapshot.getString("National Number");
                    vPhoneNumber = documentSnapshot.getString("Phone Number");
                    vPoliticalStatus = documentSnapshot.getString("Political Status");

                    progressBar.setProgress(30);
                    // Waits 3 seconds before opening the next screen. onDestroy removes the
                    // callback, so it does not run once the activity has been left.
                    handler.postDelayed(openAddNewVoter, 3000);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.PleaseTryAgain), Toast.LENGTH_SHORT).show();
                    recaptureBtn.setVisibility(View.VISIBLE);
                }
            }).addOnFailureListener(e -> {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                recaptureBtn.setVisibility(View.VISIBLE);
            });
        }));

        // Once a code is decoded the preview stops, and this restarts it for a rescan. The button
        // shows when a scanned code gives no voter.
        recaptureBtn.setOnClickListener(view -> codeScanner.startPreview());
    }

    // Go to AddNewVoterActivity with the scanned voter's data
    private final Runnable openAddNewVoter = new Runnable() {

        @Override
        public void run() {
            progressBar.setProgress(100);
            // Any field missing from the document is passed as a null extra.
            Intent intent = new Intent(getApplicationContext(), AddNewVoterActivity.class);
            intent.putExtra("vCountryName", vCountryName);
            intent.putExtra("vElectionType", vElectionType);
            intent.putExtra("vEmail", vEmail);
            intent.putExtra("vFullName", vFullName);
            intent.putExtra("vJoiningDate", vJoiningDate);
            intent.putExtra("vNationalNumber", vNationalNumber);
            intent.putExtra("vPhoneNumber", vPhoneNumber);
            intent.putExtra("vPoliticalStatus", vPoliticalStatus);
            startActivity(intent);
            finish();
        }
    };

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
        // Permission is checked again on every resume, and the preview starts each time it is
        // granted.
        requestForCamera();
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
        handler.removeCallbacks(openAddNewVoter);
        if (googleAdMob != null)
            googleAdMob.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens AddNewVoterActivity and finishes this screen.
        startActivity(new Intent(getApplicationContext(), AddNewVoterActivity.class));
        finish();
    }

    private void requestForCamera() {
        Dexter.withContext(this).withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        codeScanner.startPreview();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.CameraPermissionIsRequired), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continues the request without showing a rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }
}
