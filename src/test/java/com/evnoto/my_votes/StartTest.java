/*
 * Starts the app from its launcher entry with nobody signed in and checks that the first screen
 * offers Accept and Decline. It then taps Accept and checks that the phone sign-in screen opens
 * with its country picker, number field and code button visible. Each screen's visible texts are
 * printed, so the run shows what the user sees.
 */
package com.evnoto.my_votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start: also the README's start command, which prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTermsAndAcceptOpensSignIn() throws Exception {
        // Signs out first, because the auth instance lasts through the test run and a user left
        // signed in by another test could route the launcher elsewhere.
        FirebaseAuth.getInstance().signOut();
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the launch intent, so the test follows whichever activity
        // the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        List<String> screen = shown(start.getWindow().getDecorView());
        System.out.println(start.getClass().getSimpleName() + " shows " + screen);
        assertTrue(screen.contains("Accept"));
        assertTrue(screen.contains("Decline"));

        start.findViewById(R.id.AcceptBtn).performClick();
        // next throws an AssertionError unless SigningActivity is the activity that start asked
        // for last.
        SigningActivity signing = TestSupport.next(start, SigningActivity.class);
        System.out.println("Accept opens " + signing.getClass().getSimpleName() + ", which shows "
                + shown(signing.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, signing.findViewById(R.id.ccp).getVisibility());
        assertEquals(View.VISIBLE, signing.findViewById(R.id.EtPhoneNumber).getVisibility());
        assertEquals(View.VISIBLE, signing.findViewById(R.id.get_otp).getVisibility());
    }

    /**
     * Collects texts depth-first in tree order. A view that is not VISIBLE hides its whole
     * subtree, and empty texts are skipped: a visible layout holding a Button reading Accept and a
     * GONE TextView gives just [Accept].
     */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
