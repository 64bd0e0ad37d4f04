package com.evnoto.my_votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 4, the candidate home: profile, show/hide, own QR, contact us, sign out. */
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
        TermsAndConditions start = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        TestSupport.idle();
        home = TestSupport.next(start, MainActivity.class);
    }

    @Test
    public void homeShowsProfileOwnQrAndSendsMessage() throws Exception {
        View details = home.findViewById(R.id.VoterInformationLinear);
        assertEquals(profile.getFullName(), TestSupport.text(home, R.id.FullNameTv3));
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
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.qrPlaceHolderQrD);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(uid, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        home.findViewById(R.id.contactUs).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.WriteYourThoughtsHere)).setText("More buses please");
        contact.findViewById(R.id.SendMessage).performClick();
        TestSupport.idle();
        assertFalse(contact.isShowing());
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        Object[] mail = new Object[2];
        FirebaseDatabase.getInstance().getReference().child("MyMail").child(uid).child(today)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        mail[0] = snapshot.child("Message").getValue();
                        mail[1] = snapshot.child("Date").getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestSupport.idle();
        assertEquals("More buses please", mail[0]);
        assertEquals(today, mail[1]);
    }

    @Test
    public void signOutReturnsToSignIn() {
        home.findViewById(R.id.SignOut).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        SigningActivity signing = TestSupport.next(home, SigningActivity.class);
        assertEquals(View.VISIBLE, signing.findViewById(R.id.get_otp).getVisibility());
    }
}
