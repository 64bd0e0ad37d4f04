/*
 * Signs in a fresh candidate in a fresh country, opens the add-voter form from MainActivity and
 * checks what a save writes. The voter goes under the election's AllVoters, keyed by national
 * number, the candidate goes under AllCandidates, and the voter also goes into that candidate's
 * MyVotersList. A save first shows a confirmation dialog, and the writes are checked after its
 * positive button. Voter data can also come from ScanVoterQr, which reads a QR from the camera
 * view and returns to a prefilled form. openAddVoter sets candidateUid, which myVoter needs, so
 * openAddVoter must run before any myVoter path is read.
 */
package com.evnoto.my_votes;

import static com.evnoto.my_votes.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidmads.library.qrgenearator.QRGEncoder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A candidate adds a voter by hand or by scanning the voter's QR, and the errors. */
@RunWith(RobolectricTestRunner.class)
public class AddVoterTest {

    /**
     * Counter shared by every test in this class, so each sign-in gets a number not used before.
     */
    private static int phones;
    private String country;
    private String candidateUid;

    @Before
    public void setUp() {
        // A fresh country per test keeps election data written by one test out of another test's
        // reads.
        country = TestSupport.freshCountry();
    }

    @Test
    public void newVoterIsSavedAfterYes() {
        AddNewVoterActivity add = openAddVoter();
        fill(add, "Vera Hand", "vera@mail.com", "70022101", "7700900101");
        add.findViewById(R.id.SaveBtn2).performClick();
        TestSupport.idle();
        // The first save does not end the flow; it shows this dialog.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A voter can be added to only one candidate in each election",
                ((TextView) sure.findViewById(android.R.id.message)).getText().toString());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertEquals("Data saved successfully", ShadowToast.getTextOfLatestToast());
        DataSnapshot voter = read(TestSupport.election(country).child("AllVoters").child("70022101"));
        assertEquals("Vera Hand", voter.child("fullName").getValue());
        assertEquals("7700900101", voter.child("phoneNumber").getValue());
        // The candidate's own record, keyed by the national number given in openAddVoter, is
        // written along with the voter.
        assertEquals("Carl Candidate",
                read(TestSupport.election(country).child("AllCandidates").child("70022100"))
                        .child("fullName").getValue());
        assertEquals("vera@mail.com", read(myVoter("70022101")).child("email").getValue());
        // After a save, the form returns to the candidate home.
        TestSupport.next(add, MainActivity.class);
    }

    @Test
    public void knownVoterHasAlreadyVoted() {
        // Seeding AllVoters with the same national number marks this voter as already taken in
        // this election.
        TestSupport.election(country).child("AllVoters").child("70022102").setValue(new AddVoters(
                "old@mail.com", "Otto Voted", "70022102", "7700900102", country, "Voter",
                TestSupport.TYPE, "01-01-" + TestSupport.YEAR));
        AddNewVoterActivity add = openAddVoter();
        fill(add, "Otto Again", "otto@mail.com", "70022102", "7700900102");
        add.findViewById(R.id.SaveBtn2).performClick();
        TestSupport.idle();

        assertEquals("This voter has already voted", ShadowToast.getTextOfLatestToast());
        // A taken voter gets only a toast: no confirmation dialog appears and the candidate's list
        // stays empty.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(read(myVoter("70022102")).exists());
        TestSupport.next(add, MainActivity.class);
    }

    @Test
    public void emptyFieldsAndBadEmailShowErrors() {
        AddNewVoterActivity add = openAddVoter();
        add.findViewById(R.id.SaveBtn2).performClick();
        TestSupport.idle();
        EditText email = add.findViewById(R.id.VoterEmailEt);
        assertEquals("This field is required", email.getError().toString());

        // All fields are now filled, but the email has no at sign, so the format error replaces
        // the required-field error.
        fill(add, "Bea Bad", "bea-at-mail", "70022103", "7700900103");
        add.findViewById(R.id.SaveBtn2).performClick();
        TestSupport.idle();
        assertEquals("Email is not valid", email.getError().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(read(TestSupport.election(country).child("AllVoters").child("70022103")).exists());
    }

    @Test
    public void scannedVoterQrFillsTheVoterIn() {
        String voterPhone = nextPhone();
        // The voter signs in and saves a profile first, so the scanned uid belongs to a real user.
        // openAddVoter then signs the candidate in after it.
        String voterUid = TestSupport.signIn(voterPhone);
        AddUser voter = TestSupport.saveProfile(voterUid, "Voter", "Sam Scanned", "70022104",
                voterPhone, country);
        AddNewVoterActivity add = openAddVoter();
        // With the camera permission granted, the scan button opens ScanVoterQr directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.QrScanBtn).performClick();
        ScanVoterQr scan = TestSupport.next(add, ScanVoterQr.class);
        ImageView camera = scan.findViewById(R.id.scannerViewAP);
        // A QR holding text that is not a known uid makes the scanner ask for another try.
        camera.setImageBitmap(new QRGEncoder("https://example.com/voter", "TEXT_TYPE", 800).getBitmap());
        TestSupport.idle();
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // The bitmap is swapped for a QR of the voter's uid before recapture is tapped, so the
        // second scan reads it.
        camera.setImageBitmap(new QRGEncoder(voterUid, "TEXT_TYPE", 800).getBitmap());
        TestSupport.tap(scan.findViewById(R.id.RecaptureBtnAP));
        TestSupport.idle();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.LoadingInformation).getVisibility());
        // The prefilled form opens only after the main looper is advanced; three seconds is enough
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AddNewVoterActivity filled = TestSupport.next(scan, AddNewVoterActivity.class);
        // Save is clicked before the prefilled fields are checked. The confirmation dialog it
        // opens is answered just below.
        filled.findViewById(R.id.SaveBtn2).performClick();
        TestSupport.idle();
        assertEquals(voter.getFullName(), TestSupport.text(filled, R.id.VoterFullNameEt));
        assertEquals(voter.getEmail(), TestSupport.text(filled, R.id.VoterEmailEt));
        assertEquals("70022104", TestSupport.text(filled, R.id.VoterNN));
        assertEquals(voterPhone, TestSupport.text(filled, R.id.EtPhoneNumber2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the scanned voter be stored in this candidate's
        // list.
        TestSupport.idle();
        assertEquals(voter.getFullName(), read(myVoter("70022104")).child("fullName").getValue());
    }

    /**
     * Signs in a new candidate, saves its profile under the test's country and follows the
     * AddNewVoter button to the form.
     */
    private AddNewVoterActivity openAddVoter() {
        String phone = nextPhone();
        candidateUid = TestSupport.signIn(phone);
        TestSupport.saveProfile(candidateUid, "Candidate", "Carl Candidate", "70022100", phone, country);
        MainActivity home = TestSupport.home(MainActivity.class);
        home.findViewById(R.id.AddNewVoter).performClick();
        return TestSupport.next(home, AddNewVoterActivity.class);
    }

    private static String nextPhone() {
        // Example: the first call returns +447002210001 and the second returns +447002210002.
        return "+4470022" + (10000 + ++phones);
    }

    private static void fill(AddNewVoterActivity add, String name, String email, String nn, String phone) {
        ((EditText) add.findViewById(R.id.VoterFullNameEt)).setText(name);
        ((EditText) add.findViewById(R.id.VoterEmailEt)).setText(email);
        ((EditText) add.findViewById(R.id.VoterNN)).setText(nn);
        ((EditText) add.findViewById(R.id.EtPhoneNumber2)).setText(phone);
    }

    /**
     * Path of a voter in the signed-in candidate's list, built from the candidateUid set by
     * openAddVoter.
     */
    private DatabaseReference myVoter(String nationalNumber) {
        return TestSupport.election(country).child("UPA").child("Candidate").child(candidateUid)
                .child("MyVotersList").child(nationalNumber);
    }
}
