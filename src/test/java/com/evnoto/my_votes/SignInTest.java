/*
 * Covers the app's start. The launch activity TermsAndConditions routes a signed-in user by
 * profile, Decline exits the process and Accept opens SigningActivity. Phone sign-in is driven
 * through the real screen: a GB number requests a code, the code is read back with
 * TestSupport.lastSmsCode, and login opens AddDetails for a new user. Sent codes are counted
 * through the "SMS" log tag, which is how the tests prove whether a code was sent.
 */
package com.evnoto.my_votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

/** The start's routing of a signed-in user and Decline, and phone sign-in, with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Signing out means the start screen sees no user unless a test signs one in.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedInUserIsRoutedByProfile() {
        String country = TestSupport.freshCountry();
        TestSupport.saveProfile(TestSupport.signIn("+44700110101"), "Candidate", "Ann Lee", "1101", "700110101", country);
        // A Candidate profile routes to MainActivity.
        TestSupport.next(launch(), MainActivity.class);

        TestSupport.saveProfile(TestSupport.signIn("+44700110102"), "Voter", "Bob Ray", "1102", "700110102", country);
        // A Voter profile routes to VoterMainActivity.
        TestSupport.next(launch(), VoterMainActivity.class);

        // A signed-in user with no saved profile is sent to sign-in.
        TestSupport.signIn("+44700110103");
        TestSupport.next(launch(), SigningActivity.class);
    }

    @Test
    public void declineEndsTheProcess() {
        Activity start = launch();
        // Starts at -1, so the final check fails if no exit is requested.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // A security manager intercepts System.exit: it records the status and throws, so the test
        // JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            // Permission checks are let through, so installing the manager blocks nothing else.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The click ends in the SecurityException thrown by checkExit, which is caught and
            // ignored.
            start.findViewById(R.id.DeclineBtn).performClick();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even if the click throws something else.
            System.setSecurityManager(previous);
        }
        // Decline asks for exit status 0.
        assertEquals(0, status[0]);
    }

    @Test
    public void codeSentAndTypedSignsNewUserInToAddDetails() {
        SigningActivity signing = codeSent("700110201");
        // Once a code is sent, the code field shows and the get-code button hides.
        assertEquals(View.VISIBLE, signing.findViewById(R.id.EtOtp).getVisibility());
        assertEquals(View.GONE, signing.findViewById(R.id.get_otp).getVisibility());
        type(signing, R.id.EtOtp, TestSupport.lastSmsCode());
        signing.findViewById(R.id.login).performClick();
        TestSupport.idle();

        AddDetails details = TestSupport.next(signing, AddDetails.class);
        // The number is passed on without the +44 prefix, together with the country name from the
        // picker.
        assertEquals("700110201", details.getIntent().getStringExtra("Phone Number"));
        assertEquals("United Kingdom", details.getIntent().getStringExtra("Country Name"));
        assertEquals("700110201", TestSupport.text(details, R.id.PhoneNumber));
    }

    @Test
    public void resendAppearsAfterCountdownAndSendsNewCode() {
        SigningActivity signing = codeSent("700110301");
        int sent = ShadowLog.getLogsForTag("SMS").size();
        // At 39 seconds the countdown is still showing. Two seconds later the resend button has
        // replaced it, so the switch happens between 39 and 41 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertEquals(View.VISIBLE, signing.findViewById(R.id.countDownTimer).getVisibility());
        assertEquals(View.GONE, signing.findViewById(R.id.resend_otp).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, signing.findViewById(R.id.countDownTimer).getVisibility());
        assertEquals(View.VISIBLE, signing.findViewById(R.id.resend_otp).getVisibility());

        type(signing, R.id.EtPhoneNumber, "700110301");
        signing.findViewById(R.id.resend_otp).performClick();
        TestSupport.idle();
        // Resending logs exactly one more SMS.
        assertEquals(sent + 1, ShadowLog.getLogsForTag("SMS").size());
        type(signing, R.id.EtOtp, TestSupport.lastSmsCode());
        signing.findViewById(R.id.login).performClick();
        TestSupport.idle();
        TestSupport.next(signing, AddDetails.class);
    }

    @Test
    public void emptyNumberIsRequired() {
        SigningActivity signing = signingScreen();
        // SMS log size before the click, which must not grow.
        int sent = ShadowLog.getLogsForTag("SMS").size();
        signing.findViewById(R.id.get_otp).performClick();
        TestSupport.idle();
        assertEquals(app.getString(R.string.ThisFieldIsRequired),
                String.valueOf(((EditText) signing.findViewById(R.id.EtPhoneNumber)).getError()));
        assertEquals(sent, ShadowLog.getLogsForTag("SMS").size());
    }

    @Test
    public void emptyCodeIsRequired() {
        SigningActivity signing = codeSent("700110401");
        signing.findViewById(R.id.login).performClick();
        TestSupport.idle();
        assertEquals(app.getString(R.string.ThisFieldIsRequired),
                String.valueOf(((EditText) signing.findViewById(R.id.EtOtp)).getError()));
        assertNull(shadowOf(signing).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsToast() {
        SigningActivity signing = codeSent("700110501");
        // Adds one and wraps, so the typed code always differs from the sent one and stays six
        // digits. For example, 999999 becomes 0, written as 000000.
        int wrong = (Integer.parseInt(TestSupport.lastSmsCode()) + 1) % 1_000_000;
        type(signing, R.id.EtOtp, String.format(Locale.US, "%06d", wrong));
        signing.findViewById(R.id.login).performClick();
        TestSupport.idle();
        assertEquals("The verification code is invalid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signing).getNextStartedActivity());
        // A wrong code leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private Activity launch() {
        // Uses the package's launch intent to start TermsAndConditions as the app would at launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(TermsAndConditions.class, launch).setup().get();
        TestSupport.idle();
        return start;
    }

    private SigningActivity signingScreen() {
        Activity start = launch();
        start.findViewById(R.id.AcceptBtn).performClick();
        return TestSupport.next(start, SigningActivity.class);
    }

    /**
     * Opens sign-in, picks GB, types the number and asks for a code, then checks that the latest
     * SMS log line names the full +44 number.
     */
    private SigningActivity codeSent(String number) {
        SigningActivity signing = signingScreen();
        ((CountryCodePicker) signing.findViewById(R.id.ccp)).setCountryForNameCode("GB");
        type(signing, R.id.EtPhoneNumber, number);
        signing.findViewById(R.id.get_otp).performClick();
        TestSupport.idle();
        assertTrue(ShadowLog.getLogsForTag("SMS").get(ShadowLog.getLogsForTag("SMS").size() - 1).msg
                .contains("+44" + number));
        return signing;
    }

    /**
     * Focuses the field on the view and in the activity shadow before setting its text, as a
     * user's tap would.
     */
    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }
}
