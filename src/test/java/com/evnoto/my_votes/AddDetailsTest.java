/*
 * Drives phone sign-up through SigningActivity into AddDetails, fills the form, and checks what a
 * save writes to the Realtime Database and to the Firestore "users" collection, then which home
 * screen opens. Each test starts signed out and reaches the form through signUp, which signs in a
 * new number, so the user's uid is read from FirebaseAuth only after signUp returns. Saved entries
 * live under TestSupport.YEAR, the fixed country, the chosen election type, "UPA" and the chosen
 * role, keyed by uid.
 */
package com.evnoto.my_votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register profile (AddDetails, reached from sign-in): the last role and type chosen are saved; its error paths. */
@RunWith(RobolectricTestRunner.class)
public class AddDetailsTest {

    /**
     * Country that matches the GB code signUp picks; every database path the tests read includes
     * it.
     */
    private static final String COUNTRY = "United Kingdom";

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Signing out first makes signUp create the session instead of reusing one left by another
        // test.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void voterSavesProfileAndOpensVoterHome() {
        AddDetails details = signUp("700112001");
        fill(details, "Cat Voter", "cat@mail.com", "2001");
        details.findViewById(R.id.VoterRB).performClick();
        details.findViewById(R.id.UniversityElectionsRB).performClick();
        details.findViewById(R.id.SaveBtn).performClick();
        TestSupport.idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Path example: a voter in University Elections is read at YEAR/United Kingdom/University
        // Elections/UPA/Voter/uid.
        DataSnapshot saved = read(TestSupport.YEAR + "/" + COUNTRY + "/University Elections/UPA/Voter/" + uid);
        assertEquals("Cat Voter", saved.child("fullName").getValue());
        assertEquals("cat@mail.com", saved.child("email").getValue());
        assertEquals("2001", saved.child("nationalNumber").getValue());
        // The phone number is stored as typed, without the +44 prefix.
        assertEquals("700112001", saved.child("phoneNumber").getValue());
        DocumentSnapshot profile = profile(uid);
        assertEquals("Voter", profile.getString("Political Status"));
        assertEquals("University Elections", profile.getString("Election Type"));
        assertEquals(COUNTRY, profile.getString("Country Name"));
        // A voter is sent to VoterMainActivity.
        TestSupport.next(details, VoterMainActivity.class);
    }

    @Test
    public void switchingToCandidateSavesLastChoices() {
        AddDetails details = signUp("700112002");
        fill(details, "Dan Cand", "dan@mail.com", "2002");
        // Voter then Candidate, and Presidential then Municipal, are clicked, so only the last
        // choice in each group should be stored.
        details.findViewById(R.id.VoterRB).performClick();
        details.findViewById(R.id.CandidateRB).performClick();
        details.findViewById(R.id.PresidentialElectionsRB).performClick();
        details.findViewById(R.id.MunicipalElectionsRB).performClick();
        details.findViewById(R.id.SaveBtn).performClick();
        TestSupport.idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot saved = read(TestSupport.YEAR + "/" + COUNTRY + "/Municipal Elections/UPA/Candidate/" + uid);
        assertEquals("Candidate", saved.child("politicalStatus").getValue());
        assertEquals("Municipal Elections", saved.child("electionType").getValue());
        assertEquals("Candidate", profile(uid).getString("Political Status"));
        // A candidate is sent to MainActivity, not to the voter home.
        TestSupport.next(details, MainActivity.class);
    }

    @Test
    public void emptyFieldsAreRequiredInTurn() {
        AddDetails details = signUp("700112003");
        // The election type is picked first, so once the text fields are filled the role is the
        // only thing still missing.
        details.findViewById(R.id.MunicipalElectionsRB).performClick();
        String required = app.getString(R.string.ThisFieldIsRequired);

        // Each save with a gap flags one field at a time, in the order email, full name, national
        // number, then the role group, whose error is set on VoterRB. Filling the flagged field
        // moves the error to the next one.
        details.findViewById(R.id.SaveBtn).performClick();
        assertEquals(required, error(details, R.id.RegisterEmail));
        ((EditText) details.findViewById(R.id.RegisterEmail)).setText("eve@mail.com");
        details.findViewById(R.id.SaveBtn).performClick();
        assertEquals(required, error(details, R.id.RegisterFullName));
        ((EditText) details.findViewById(R.id.RegisterFullName)).setText("Eve Empty");
        details.findViewById(R.id.SaveBtn).performClick();
        assertEquals(required, error(details, R.id.RegisterNN));
        ((EditText) details.findViewById(R.id.RegisterNN)).setText("2003");
        details.findViewById(R.id.SaveBtn).performClick();
        assertEquals(required, error(details, R.id.VoterRB));
        // After the last refused save, no activity has started and no Firestore profile exists for
        // the user.
        TestSupport.idle();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(profile(FirebaseAuth.getInstance().getCurrentUser().getUid()).exists());
    }

    @Test
    public void invalidEmailIsRejected() {
        AddDetails details = signUp("700112004");
        // The email has no at sign, so it fails the format check even though every field is
        // filled.
        fill(details, "Fay Bad", "fay.mail.com", "2004");
        details.findViewById(R.id.VoterRB).performClick();
        details.findViewById(R.id.MunicipalElectionsRB).performClick();
        details.findViewById(R.id.SaveBtn).performClick();
        TestSupport.idle();

        assertEquals(app.getString(R.string.EmailIsNotValid), error(details, R.id.RegisterEmail));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Neither store gets a record when the email is rejected.
        assertFalse(read(TestSupport.YEAR + "/" + COUNTRY + "/Municipal Elections/UPA/Voter/" + uid).exists());
        assertFalse(profile(uid).exists());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * Signs a number in through the real sign-in screen. It picks GB, asks for a code, types the
     * last code logged for SMS and logs in, then returns the AddDetails activity that login
     * starts.
     */
    private AddDetails signUp(String number) {
        Activity signing = Robolectric.buildActivity(SigningActivity.class,
                new Intent(app, SigningActivity.class)).setup().get();
        ((CountryCodePicker) signing.findViewById(R.id.ccp)).setCountryForNameCode("GB");
        ((EditText) signing.findViewById(R.id.EtPhoneNumber)).setText(number);
        signing.findViewById(R.id.get_otp).performClick();
        // Idling lets the code request finish before the code is read.
        TestSupport.idle();
        EditText code = signing.findViewById(R.id.EtOtp);
        // Before the code is typed, the code field is focused both on the view and in the activity
        // shadow, as it would be after a user taps it.
        code.requestFocus();
        shadowOf(signing).setCurrentFocus(code);
        code.setText(TestSupport.lastSmsCode());
        signing.findViewById(R.id.login).performClick();
        TestSupport.idle();
        return TestSupport.next(signing, AddDetails.class);
    }

    private static void fill(Activity details, String name, String email, String nationalNumber) {
        ((EditText) details.findViewById(R.id.RegisterFullName)).setText(name);
        ((EditText) details.findViewById(R.id.RegisterEmail)).setText(email);
        ((EditText) details.findViewById(R.id.RegisterNN)).setText(nationalNumber);
    }

    /**
     * Returns the error text set on a field, or null when none is set.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static DataSnapshot read(String path) {
        // Reads a path relative to the database root through TestSupport.read.
        return TestSupport.read(FirebaseDatabase.getInstance().getReference().child(path));
    }

    private static DocumentSnapshot profile(String uid) {
        // Fetches the user's Firestore profile document, whose fields are read with keys such as
        // "Political Status".
        return TestSupport.read(FirebaseFirestore.getInstance().collection("users").document(uid));
    }
}
