package com.evnoto.my_votes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.vending.billing.InAppBillingService;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the tests: sign-in and earlier data go through the stand-ins' own API, as the
 * app itself would have left them. The stores live for the whole test run, so each test takes a
 * country of its own and never sees another test's data or live listeners.
 */
final class TestSupport {

    /**
     * Computed once when the class loads, so every path built during a run uses the same year,
     * even if the clock passes New Year mid-run.
     */
    static final String YEAR = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
    static final String TYPE = "Municipal Elections";
    /**
     * Never reset, so each call during the run gives a new name: "Country1", then "Country2", and
     * so on.
     */
    private static int countries;
    /**
     * Holds each activity built by opening so that shown and leave can drive its lifecycle later.
     * An entry stays until leave removes it.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private TestSupport() {
    }

    static String freshCountry() {
        return "Country" + (++countries);
    }

    /** Runs everything the main looper has queued: store callbacks, tasks, posted work. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code that the sign-in stand-in "sent" by SMS: the last one it wrote to the log. */
    static String lastSmsCode() {
        // Expects at least one "SMS" log entry. get throws on an empty list.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        String message = sms.get(sms.size() - 1).msg;
        // The code is the last six characters of the message. A message ending in "123456" gives
        // "123456".
        return message.substring(message.length() - 6);
    }

    /** Signs the phone number in through the phone sign-in stand-in and returns its user id. */
    static String signIn(String phone) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // An array so that the callback can write to it. It stays null if onCodeSent has not run
        // by the first idle.
        String[] verificationId = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone)
                .setTimeout(40L, TimeUnit.SECONDS)
                .setActivity(Robolectric.buildActivity(Activity.class).setup().get())
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(@NonNull String id, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                        verificationId[0] = id;
                    }

                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                    }
                }).build());
        // The first idle lets onCodeSent run and the code be logged, which must happen before the
        // credential is built.
        idle();
        auth.signInWithCredential(PhoneAuthProvider.getCredential(verificationId[0], lastSmsCode()));
        // The second idle completes sign-in. Without it, getCurrentUser can still be null.
        idle();
        return auth.getCurrentUser().getUid();
    }

    /** The profile AddDetails saves: users/UID in Firestore and YEAR/COUNTRY/TYPE/UPA/ROLE/UID. */
    static AddUser saveProfile(String uid, String role, String name, String nationalNumber,
                               String phone, String country) {
        AddUser user = new AddUser(name.replace(' ', '.') + "@mail.com", name, nationalNumber, phone,
                country, role, TYPE, "01-01-" + YEAR, uid);
        // The Firestore keys are display labels with spaces, not the AddUser field names.
        Map<String, Object> document = new HashMap<>();
        document.put("Full Name", user.getFullName());
        document.put("Email", user.getEmail());
        document.put("National Number", nationalNumber);
        document.put("Political Status", role);
        document.put("Phone Number", phone);
        document.put("Country Name", country);
        document.put("Election Type", TYPE);
        document.put("Joining Date", user.getJoiningDate());
        document.put("User Uid", uid);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(document);
        election(country).child("UPA").child(role).child(uid).setValue(user);
        // A single idle delivers both writes before the profile is used.
        idle();
        return user;
    }

    /** YEAR/COUNTRY/TYPE in the Realtime Database. */
    static DatabaseReference election(String country) {
        return FirebaseDatabase.getInstance().getReference().child(YEAR).child(country).child(TYPE);
    }

    /**
     * Starts the launcher, which routes the signed-in user to the home screen of the profile. The
     * device first gets the Play Store's billing service, as a phone has it, for the billing library;
     * the library's background start-up runs in step with the test, as idle() cannot wait for it.
     */
    static <T extends Activity> T home(Class<T> expected) {
        // AsyncTask work runs inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                new InAppBillingService());
        TermsAndConditions start = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        // The launcher looks up the profile before it starts the next screen. next then reads the
        // intent that this idle produced.
        idle();
        return next(start, expected);
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        T activity = opening(from, expected);
        shown(activity);
        return activity;
    }

    /** Like next, but the screen is returned once resumed, before the data it asked for arrives. */
    static <T extends Activity> T opening(Activity from, Class<T> expected) {
        // Reading the intent takes it off the queue, so a second call returns the following intent
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Stops at resume, before the activity is visible. Data callbacks stay queued until shown
        // idles the looper.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent)
                .create().start().postCreate(null).resume();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Opens the list screen the given one asked for, and taps its filter before the list has
     * loaded: that opens no filter dialog. Then the list loads.
     */
    static <T extends Activity> T openTappingFilterEarly(Activity from, Class<T> expected) {
        T list = opening(from, expected);
        // Dialogs are compared by identity: any new dialog, even an equal one, counts as opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list.findViewById(R.id.Btn_Filter));
        if (ShadowDialog.getLatestDialog() != before) {
            throw new AssertionError("the filter opened before the list loaded");
        }
        shown(list);
        return list;
    }

    /** The opening screen is drawn and its data arrives. */
    static void shown(Activity activity) {
        // The activity must have come from opening. Otherwise get returns null and this throws.
        CONTROLLERS.get(activity).visible().topActivityResumed(true);
        idle();
    }

    /** The user leaves the screen for good: the system pauses, stops and destroys it. */
    static void leave(Activity activity) {
        // Throws if the activity was not opened through opening or has already been left.
        CONTROLLERS.remove(activity).pause().stop().destroy();
        idle();
    }

    /** A user's tap: unlike performClick, it does nothing on a hidden or disabled view. */
    static void tap(View view) {
        if (view.getVisibility() == View.VISIBLE && view.isEnabled()) {
            view.performClick();
        }
    }

    /** Whether the list's adapter holds the person: a stopped one hears no later change. */
    static boolean holds(FirebaseRecyclerAdapter<? extends AddUser, ?> adapter, String name) {
        // getSnapshots holds only what the adapter had received up to its stop.
        for (AddUser user : adapter.getSnapshots()) {
            if (name.equals(user.getFullName())) {
                return true;
            }
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the Realtime Database holds at the reference now. */
    static DataSnapshot read(DatabaseReference reference) {
        DataSnapshot[] snapshot = new DataSnapshot[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot data) {
                snapshot[0] = data;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read fails the test instead of returning null.
                throw new AssertionError(error.getMessage());
            }
        });
        idle();
        // Null if the callback did not run during idle.
        return snapshot[0];
    }

    /** What Firestore holds in the document now. */
    static DocumentSnapshot read(DocumentReference document) {
        DocumentSnapshot[] snapshot = new DocumentSnapshot[1];
        // Only success is listened for, so a failed read also returns null.
        document.get().addOnSuccessListener(data -> snapshot[0] = data);
        idle();
        return snapshot[0];
    }

    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * The rows a list shows. The screen is laid out twice at a fixed size, with queued work run
     * in between, since rows bind only once laid out and may then look up more data.
     */
    static List<View> rows(Activity activity, int listId) {
        View screen = activity.getWindow().getDecorView();
        // The second pass lays out rows whose data arrived after the first bind. 1080 by 3000 is
        // an exact size, so the result does not depend on a device screen.
        for (int pass = 0; pass < 2; pass++) {
            idle();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 3000);
        }
        idle();
        ViewGroup list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        // Rows that are not VISIBLE are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The names on the rows of the screen's list of people. */
    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, R.id.recViewYAOS)) {
            names.add(((TextView) row.findViewById(R.id.FullNameTv)).getText().toString());
        }
        return names;
    }

    static View row(Activity activity, String name) {
        for (View row : rows(activity, R.id.recViewYAOS)) {
            if (name.equals(((TextView) row.findViewById(R.id.FullNameTv)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The text of the QR code the image view shows, read with zxing. */
    static String readQr(ImageView view) throws Exception {
        // Expects a BitmapDrawable and throws ClassCastException on any other drawable.
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Row-major ARGB with a stride equal to the width, the layout RGBLuminanceSource reads.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
