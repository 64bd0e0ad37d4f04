/*
 * Adds a voter for the signed-in user and records the voter in the Firebase realtime database.
 * onCreate loads the user's own profile from Firestore into the c* fields and enables Save only
 * once that load succeeds. SaveNewVoter fills the v* fields through extraGetterIfs, from Intent
 * extras or else from the input fields, validates them, and checks whether the voter's national
 * number already exists. After the user confirms in a dialog, it runs three writes in a chain,
 * each started only when the previous one succeeds, while the progress bar steps from 10 to 100.
 */
package com.evnoto.my_votes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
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
import com.hbb20.CountryCodePicker;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements OnProgressBarListener so that mProgressBar calls back into onProgressChange whenever
 * its progress is set.
 */
public class AddNewVoterActivity extends AppCompatActivity
		implements OnProgressBarListener{
	
	public static final String START_APP_ID = "YOUR_STARTAPP_APP_ID";
	private AdView googleAdMob;
	
	DocumentReference documentReference;
	FirebaseAuth firebaseAuth;
	FirebaseFirestore firebaseFirestore;
	
	EditText fullName, emailEt, nationalNumber, phoneNumberEt;
	Button SaveBtn;
	TextView QrScan;
	
	DatabaseReference databaseReference;
	String today,thisYear;
	FirebaseFirestore fStore;
	
	CountryCodePicker codePicker;
	
	/**
	 * The c* fields describe the signed-in user, who is saved as the candidate. The v* fields
	 * describe the voter being added. Both sets are read later inside the asynchronous database
	 * callbacks.
	 */
	String cUid,cFullName, cNationalNumber, cPhoneNumber, cEmail, cCountryName, cElectionType,  cPoliticalStatus, cJoiningDate,
			vCountryName,vFullName, vNationalNumber, vPhoneNumber, vEmail, vElectionType,  vPoliticalStatus, vJoiningDate;
	
	private NumberProgressBar mProgressBar;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_voter);
		
		myAds();
		
		// The dd-MM-yyyy string becomes the voter's joining date when no vJoiningDate extra is
		// supplied.
		today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).
				format(new Date());
		
		
		mProgressBar = findViewById(R.id.numberbar1);
		mProgressBar.setOnProgressBarListener(this);
		
		fullName = findViewById(R.id.VoterFullNameEt);
		emailEt = findViewById(R.id.VoterEmailEt);
		nationalNumber = findViewById(R.id.VoterNN);
		SaveBtn = findViewById(R.id.SaveBtn2);
		phoneNumberEt = findViewById(R.id.EtPhoneNumber2);
		codePicker = findViewById(R.id.ccp2);
		QrScan = findViewById(R.id.QrScanBtn);
		
		firebaseAuth = FirebaseAuth.getInstance();
		fStore = FirebaseFirestore.getInstance();
		firebaseFirestore = FirebaseFirestore.getInstance();
		databaseReference = FirebaseDatabase.getInstance().getReference();
		
		// get information of only the current user
		cUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();
		
		// make SaveBtn unclickable until it gets current user information
		SaveBtn.setEnabled(false);
		
		// The profile document is keyed by the auth uid, so each user reads only their own
		// profile.
		documentReference = firebaseFirestore.collection("users").document(cUid);
		
		// get current user information from firestore database
		documentReference.get().addOnSuccessListener(documentSnapshot -> {
			// If the profile document does not exist, Save stays disabled and the c* fields stay
			// null.
			if (documentSnapshot.exists()){
				cFullName = documentSnapshot.getString("Full Name");
				cPhoneNumber = documentSnapshot.getString("Phone Number");
				cEmail = documentSnapshot.getString("Email");
				cJoiningDate = documentSnapshot.getString("Joining Date");
				cNationalNumber = documentSnapshot.getString("National Number");
				cCountryName = documentSnapshot.getString("Country Name");
				cPoliticalStatus = documentSnapshot.getString("Political Status");
				// An ElectionType extra from the caller overrides the election type stored in the
				// profile.
				if (getIntent().getStringExtra("ElectionType") == null){
					cElectionType = documentSnapshot.getString("Election Type");
				}else cElectionType = getIntent().getStringExtra("ElectionType");
				
				// make SaveBtn clickable if current user informations is inserted
				SaveBtn.setEnabled(true);
			}
		}).addOnFailureListener(e -> Toast.makeText(AddNewVoterActivity.this, e.getMessage(), Toast.LENGTH_LONG).show());
		
		// if user wants to Scan New Qr code
		QrScan.setOnClickListener(v -> {
			QrScan.setTextColor(Color.GRAY);
			Intent qrScan = new Intent(getApplicationContext(), ScanVoterQr.class);
			startActivity(qrScan);
			// The screen is finished rather than kept under the scanner, so the scanner does not
			// return to this instance.
			finish();
		});
		
		// Save new voter button
		SaveBtn.setOnClickListener(v -> {
			SaveNewVoter();
		});
		
		
	}
	
	
	/**
	 * Each v* field takes its Intent extra when one is present, and the extra is also written into
	 * the matching EditText so any error shows against the visible value. Otherwise the field is
	 * read from the input. Defaults: political status "Voter", election type taken from the
	 * profile, and joining date taken from today.
	 */
	private void extraGetterIfs(){
		// values passed as Intent extras take priority over the input fields
		if (getIntent().getStringExtra("cCountryName") == null){
			// cCountryName keeps the Firestore value and falls back to the picker's country only
			// when the profile had none.
			if (cCountryName == null) cCountryName =  codePicker.getSelectedCountryName();
		} else cCountryName =  getIntent().getStringExtra("cCountryName");
		
		if (getIntent().getStringExtra("vCountryName") == null){
			vCountryName =  codePicker.getSelectedCountryName();
		} else vCountryName =  getIntent().getStringExtra("vCountryName");
		
		if (getIntent().getStringExtra("vEmail") == null){
			vEmail = emailEt.getText().toString();
		} else {
			vEmail = getIntent().getStringExtra("vEmail");
			emailEt.setText(vEmail);
		}
		
		if (getIntent().getStringExtra("vFullName") == null){
			vFullName = fullName.getText().toString();
		} else {
			vFullName = getIntent().getStringExtra("vFullName");
			fullName.setText(vFullName);
		}
		
		if (getIntent().getStringExtra("vNationalNumber") == null){
			vNationalNumber = nationalNumber.getText().toString();
		} else {
			vNationalNumber = getIntent().getStringExtra("vNationalNumber");
			nationalNumber.setText(vNationalNumber);
		}
		
		if (getIntent().getStringExtra("vPhoneNumber") == null){
			vPhoneNumber = phoneNumberEt.getText().toString();
		} else {
			vPhoneNumber = getIntent().getStringExtra("vPhoneNumber");
			phoneNumberEt.setText(vPhoneNumber);
		}
		
		if (getIntent().getStringExtra("vPoliticalStatus") == null){
			vPoliticalStatus = "Voter";
		}else vPoliticalStatus = getIntent().getStringExtra("vPoliticalStatus");
		
		if (getIntent().getStringExtra("vElectionType") == null){
			vElectionType = cElectionType;
		} else vElectionType = getIntent().getStringExtra("vElectionType");
		
		if (getIntent().getStringExtra("vJoiningDate") == null){
			vJoiningDate = today;
		} else vJoiningDate =  getIntent().getStringExtra("vJoiningDate");
	}
	
	
	/**
	 * Runs on each Save click. The button is disabled first, so a second tap cannot start a
	 * parallel save. Every exit path re-enables it: a validation failure, a cancelled read, or the
	 * dialog being shown.
	 */
	private void SaveNewVoter(){
		
		// The year string is the top-level key of every path written below, so saves made in
		// different years land under separate trees.
		thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).
				format(new Date());
		
		// make SaveBtn unclickable and GREY after user clicked on it ONCE.
		SaveBtn.setEnabled(false);
		SaveBtn.setTextColor(Color.GRAY);
		
		// This call must come before validation, because the checks below read the v* fields it
		// fills.
		extraGetterIfs();
		
		mProgressBar.setProgress(0);
		mProgressBar.setVisibility(View.VISIBLE);
		
		// The checks run in this order: email empty, name empty, national number empty, email
		// format, phone empty. Only the first failure is reported before returning.
		if (TextUtils.isEmpty(vEmail)){
			emailEt.setError(getString(R.string.ThisFieldIsRequired));
			SaveBtn.setEnabled(true);
			SaveBtn.setTextColor(Color.BLACK);
			return;
		}
		if (TextUtils.isEmpty(vFullName)){
			fullName.setError(getString(R.string.ThisFieldIsRequired));
			SaveBtn.setEnabled(true);
			SaveBtn.setTextColor(Color.BLACK);
			return;
		}
		if (TextUtils.isEmpty(vNationalNumber)){
			nationalNumber.setError(getString(R.string.ThisFieldIsRequired));
			SaveBtn.setEnabled(true);
			SaveBtn.setTextColor(Color.BLACK);
			return;
		}
		if (!isValidEmail(vEmail)) {
			emailEt.setError(getString(R.string.EmailIsNotValid));
			SaveBtn.setEnabled(true);
			SaveBtn.setTextColor(Color.BLACK);
			return;
		}
		// vPhoneNumber cannot be null here, because it comes from an extra already checked for
		// null or from getText().toString().
		if (vPhoneNumber.isEmpty()) {
			phoneNumberEt.setError(getString(R.string.ThisFieldIsRequired));
			SaveBtn.setEnabled(true);
			SaveBtn.setTextColor(Color.BLACK);
			return;
		}
		
		mProgressBar.setProgress(10);
		
		
		// Reads once at thisYear/vCountryName/vElectionType/AllVoters/vNationalNumber. The
		// national number acts as the voter's unique key within that country and election type.
		databaseReference.child(thisYear).child(vCountryName).child(vElectionType)
				.child("AllVoters").child(vNationalNumber).addListenerForSingleValueEvent(new ValueEventListener() {
		
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				// An existing node means this national number is already registered, so nothing is
				// written and the user is sent to MainActivity.
				if (snapshot.exists()){
					mProgressBar.setProgress(20);
					Toast.makeText(AddNewVoterActivity.this,
							getString(R.string.Thisvoterhasalreadyvoted),
							Toast.LENGTH_LONG).show();
					Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(mainIntent);
					finish();
				}else{
					mProgressBar.setProgress(25);
					// The dialog is not cancelable, so only Yes or No closes it.
					AlertDialog.Builder builder = new AlertDialog.Builder(AddNewVoterActivity.this);
					builder.setMessage(getString(R.string.VoterCanBeAddToOnlyOneCandidateEachTime))
							.setTitle(getString(R.string.AreYouSure))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.Yes), (dialog, which) -> {
								// Both records are built when Yes is pressed, from the fields as
								// they stand at that moment.
								AddVoters addVoters = new AddVoters(vEmail, vFullName, vNationalNumber, vPhoneNumber,
										vCountryName, vPoliticalStatus,vElectionType, vJoiningDate);
								AddUser addUser = new AddUser(cEmail, cFullName, cNationalNumber, cPhoneNumber, cCountryName,
										cPoliticalStatus,cElectionType, cJoiningDate, cUid);
								
								// First write: the voter is saved at the same path that was
								// checked above.
								databaseReference.child(thisYear).child(vCountryName).child(vElectionType)
										.child("AllVoters").child(vNationalNumber).setValue(addVoters)
										.addOnSuccessListener(aVoid -> {
											mProgressBar.setProgress(30);
											Toast.makeText(AddNewVoterActivity.this,
													"voter saved to the national list", Toast.LENGTH_SHORT).show();
											
											// Second write: the signed-in user's record under
											// AllCandidates, keyed by their national number. Each
											// save overwrites this node with the current profile.
											databaseReference.child(thisYear).child(cCountryName).child(cElectionType)
													.child("AllCandidates").child(cNationalNumber).setValue(addUser)
													.addOnSuccessListener(aVoid1 -> {
														mProgressBar.setProgress(40);
														Toast.makeText(AddNewVoterActivity.this,
																"candidate saved to the national list", Toast.LENGTH_SHORT).show();
														
														// Third write: the voter is added under
														// UPA/cPoliticalStatus/cUid/MyVotersList/vNationalNumber,
														// which gives each candidate their own voter list.
														databaseReference.child(thisYear).child(cCountryName).child(cElectionType)
																.child("UPA").child(cPoliticalStatus).child(cUid)
																.child("MyVotersList").child(vNationalNumber).setValue(addVoters)
																.addOnSuccessListener(aVoid2 -> {
																	mProgressBar.setProgress(100);
																	Toast.makeText(AddNewVoterActivity.this,
																			getString(R.string.DataSavedSuccessfully),
																			Toast.LENGTH_LONG).show();
																	Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
																	startActivity(mainIntent);
																	finish();
																})
																.addOnFailureListener(e -> {
																	// A failure at any step leaves the earlier writes in
																	// the chain in place.
																	Toast.makeText(AddNewVoterActivity.this, "failed to save candidate", Toast.LENGTH_SHORT).show();
																	Toast.makeText(AddNewVoterActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
																});
													})
													.addOnFailureListener(e -> {
														Toast.makeText(AddNewVoterActivity.this, "could not save candidate to national list", Toast.LENGTH_SHORT).show();
														Toast.makeText(AddNewVoterActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
													});
										})
										.addOnFailureListener(e -> {
											Toast.makeText(AddNewVoterActivity.this, "could not save voter to national list", Toast.LENGTH_SHORT).show();
											Toast.makeText(AddNewVoterActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
										});
								
								
							})
							.setNegativeButton(getString(R.string.No), (dialog, which) -> {
								dialog.cancel();
							});
					
					// make SaveBtn clickable again before showing the dialog
					SaveBtn.setEnabled(true);
					SaveBtn.setTextColor(Color.WHITE);
					
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
			
			@Override
			public void onCancelled(@NonNull DatabaseError error) {
				// A failed or cancelled read re-enables Save, so the user can retry.
				Toast.makeText(AddNewVoterActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
				SaveBtn.setEnabled(true);
				SaveBtn.setTextColor(Color.BLACK);
			}
		});
	
	}
	
	
	/**
	 * Initialises both ad SDKs with automatic interstitials and the splash turned off, then loads
	 * a banner into googleAdMob.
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
	
	// Admob
	@Override
	protected void onResume() {
		super.onResume();
		// googleAdMob is assigned in myAds, which onCreate calls, so the null check covers
		// lifecycle calls that happen before that.
		if (googleAdMob != null){
			googleAdMob.resume();
		}
	}
	// Admob
	@Override
	protected void onPause() {
		if (googleAdMob != null){
			googleAdMob.pause();
		}
		super.onPause();
	}
	// Admob
	@Override
	protected void onDestroy() {
		if (googleAdMob != null){
			googleAdMob.destroy();
		}
		super.onDestroy();
	}
	
	
	
	// check the inputted Email whether it is correct or not
	private Boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	
	// go back to MainActivity when back is pressed
	@Override
	public void onBackPressed() {
		// Back always opens a fresh MainActivity instead of returning to the previous screen.
		Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(mainIntent);
		finish();
		super.onBackPressed();
	}
	
	// reset the NumberProgressBar once it reaches its maximum
	@Override
	public void onProgressChange(int current, int max) {
		// Returning the bar to 0 at its maximum means it starts empty on the next save.
		if (current == max){
			mProgressBar.setProgress(0);
		}
	}
}
