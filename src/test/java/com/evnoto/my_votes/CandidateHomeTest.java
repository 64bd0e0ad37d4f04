/*
 * Signs in one candidate with a saved profile in a fresh country and opens MainActivity. It then
 * checks the profile details panel, the QR dialog, the contact-us dialog and sign-out. The contact
 * message is stored under MyMail, then the user's uid, then the day's date.
 */
package com.evnoto.my_votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The candidate home: profile, show/hide, own QR, contact us, sign out. */
@RunWith(RobolectricTestRunner.class)
public class CandidateHomeTest {

    private String uid;
    private AddUser profile;
    private MainActivity home;

    @Before
    public void setUp() {
        String phone = "+447002200001";
        uid = TestSupport.signIn(phone);
        profile = TestSupport.saveProfile(uid, "Candidate", "Carla Home", "70022001", phone,
                TestSupport.freshCountry());
        home = TestSupport.home(MainActivity.class);
    }

    @Test
    public void homeShowsProfileOwnQrAndSendsMessage() throws Exception {
        View details = home.findViewById(R.id.VoterInformationLinear);
        assertEquals(profile.getFullName(), TestSupport.text(home, R.id.FullNameTv3));
        // The details panel starts hidden. Show reveals it and hides itself, and Hide reverses
        // both.
        assertEquals(View.GONE, details.getVisibility());
        home.findViewById(R.id.ShowDetailsBtn).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(profile.getPhoneNumber(), TestSupport.text(home, R.id.PhoneNumberTv3));
        assertEquals(profile.getEmail(), TestSupport.text(home, R.id.EmailTv3));
        assertEquals("70022001", TestSupport.text(home, R.id.NationalNumberTv3));
        assertEquals(View.GONE, home.findViewById(R.id.ShowDetailsBtn).getVisibility());
        home.findViewById(R.id.HideDetailsBtn).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ShowDetailsBtn).getVisibility());

        home.findViewById(R.id.QR_Btn).performClick();
        // The QR in the dialog decodes to the signed-in user's uid.
        assertEquals(uid, TestSupport.readQr(ShadowDialog.getLatestDialog().findViewById(R.id.qrPlaceHolderQrD)));

        home.findViewById(R.id.contactUs).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.WriteYourThoughtsHere)).setText("More buses please");
        contact.findViewById(R.id.SendMessage).performClick();
        // Idling lets the message write finish before the dialog and toast are checked.
        TestSupport.idle();
        assertFalse(contact.isShowing());
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        // Today's date in dd-MM-yyyy form is both the child key and the expected stored Date
        // value.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        DataSnapshot mail = TestSupport.read(
                FirebaseDatabase.getInstance().getReference().child("MyMail").child(uid).child(today));
        assertEquals("More buses please", mail.child("Message").getValue());
        assertEquals(today, mail.child("Date").getValue());
    }

    @Test
    public void signOutReturnsToSignIn() {
        home.findViewById(R.id.SignOut).performClick();
        // Sign-out clears the Firebase user at once, before the sign-in screen is checked.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        SigningActivity signing = TestSupport.next(home, SigningActivity.class);
        // The sign-in screen opens at the phone step, with the get-code button showing.
        assertEquals(View.VISIBLE, signing.findViewById(R.id.get_otp).getVisibility());
    }
}
