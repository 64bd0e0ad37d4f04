/*
 * Builds one election with three candidates, two competitors plus the signed-in user, then checks
 * the competitors list, its filter, a competitor's details and the paid votes-count feature.
 * Subscriptions live in the Firestore SubscriptionDays collection, keyed by the viewer's uid, with
 * a kind such as "1_week" and a start date in dd/MM/yyyy form. Without a valid subscription the
 * votes-count button offers plans. With one, it shows the competitor's count, which here matches
 * the entries in his MyVotersList.
 */
package com.evnoto.my_votes;

import static com.evnoto.my_votes.TestSupport.election;
import static com.evnoto.my_votes.TestSupport.idle;
import static com.evnoto.my_votes.TestSupport.names;
import static com.evnoto.my_votes.TestSupport.next;
import static com.evnoto.my_votes.TestSupport.row;
import static com.evnoto.my_votes.TestSupport.text;
import static com.evnoto.my_votes.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** My competitors, the competitor's details and the subscription for his votes count. */
@RunWith(RobolectricTestRunner.class)
public class CompetitorsTest {

    /**
     * Counter shared by the class, so phone numbers and national numbers differ between tests.
     */
    private static int tests;
    private String me;
    private String phones;
    private String country;
    private AddUser amy;

    @Before
    public void candidateWithTwoCompetitors() {
        country = TestSupport.freshCountry();
        // Example: in the first test this gives +4470044111, so the first competitor is
        // +4470044111101, the second +4470044111201 and the user +4470044111301.
        phones = "+44700441" + (10 + ++tests);
        amy = candidate(phones + "101", "Amy Stone", "NN-A" + tests, country);
        candidate(phones + "201", "Bob Hill", "NN-B" + tests, country);
        // candidate signs each competitor in as it goes, so the user is signed in last and is the
        // current user when screens open.
        me = TestSupport.signIn(phones + "301");
        AddUser self = TestSupport.saveProfile(me, "Candidate", "Zed Self", "NN-Z" + tests, phones + "301", country);
        // The user is also listed in AllCandidates, so the list must leave its own card out to
        // count two.
        election(country).child("AllCandidates").child(self.getNationalNumber()).setValue(self);
        election(country).child("UPA").child("Candidate").child(amy.getUserUid()).child("Manifesto")
                .setValue("Parks for all");
        // Two votes are recorded for the first competitor for the count checks.
        for (String voter : new String[]{"NN-V1", "NN-V2"}) {
            voteForAmy(voter);
        }
        // Idling lets the seeded writes finish before any screen reads them.
        idle();
    }

    @Test
    public void competitorsListCountsOthersHidesOwnCardAndOpensDetails() {
        MyCompetitorsActivity competitors = openCompetitors();

        assertEquals("You have 2 competitors", text(competitors, R.id.VoterCount));
        // Names come in this order, and the user's own name is absent.
        assertEquals(List.of("Amy Stone", "Bob Hill"), names(competitors));

        row(competitors, "Bob Hill").performClick();
        SelectedCandidateDetailsVIP details = next(competitors, SelectedCandidateDetailsVIP.class);
        assertEquals("Bob Hill", text(details, R.id.FullNameTv2));
    }

    @Test
    public void filterFindsCompetitorByNameOrPhonePrefix() {
        MainActivity main = TestSupport.home(MainActivity.class);
        main.findViewById(R.id.MyCompetitors).performClick();
        MyCompetitorsActivity competitors = TestSupport.openTappingFilterEarly(main, MyCompetitorsActivity.class);
        // The adapter is kept before filtering, to check later that an old adapter does not pick
        // up new data.
        recAdapterAllCandidateListVIP whole = competitors.adapter;
        TestSupport.tap(competitors.findViewById(R.id.Btn_Filter));
        Dialog filter = ShadowDialog.getLatestDialog();

        ((SearchView) filter.findViewById(R.id.NameSearch)).setQuery("Am", false);
        // Idling lets the name query apply; "Am" matches only the first competitor.
        idle();
        assertEquals(List.of("Amy Stone"), names(competitors));
        recAdapterAllCandidateListVIP byName = competitors.adapter;

        ((SearchView) filter.findViewById(R.id.NameSearch)).setQuery("", false);
        ((SearchView) filter.findViewById(R.id.PhoneNumberSearch)).setQuery(phones + "2", false);
        // With the name cleared and the phone prefix set to phones plus "2", only the number
        // ending in 201 matches.
        idle();
        assertEquals(List.of("Bob Hill"), names(competitors));
        // A new candidate matching both earlier queries is added after the adapters were taken.
        // candidate also signs that number in.
        candidate(phones + "202", "Amy New", "NN-N" + tests, country);
        idle();
        // Neither the unfiltered adapter nor the name-filtered adapter held earlier gains the new
        // candidate.
        assertFalse(TestSupport.holds(whole, "Amy New"));
        assertFalse(TestSupport.holds(byName, "Amy New"));
    }

    @Test
    public void competitorDetailsWithoutSubscriptionOfferPlansThatTheStoreNeverSells() {
        SelectedCandidateDetailsVIP details = openAmy();
        assertEquals("Amy Stone", text(details, R.id.FullNameTv2));
        assertEquals("Parks for all", text(details, R.id.manifestoTv));

        // With no subscription stored, the votes-count button shows the no-subscription dialog.
        details.findViewById(R.id.hisVotesCount).performClick();
        idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have no subscription", title(offer));
        // Accepting the offer reveals the week and month plan buttons.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (int plan : new int[]{R.id.BtnVipOneWeek, R.id.BtnVipOneMonth}) {
            assertEquals(View.VISIBLE, details.findViewById(plan).getVisibility());
            // Each plan purchase ends in a billing error dialog, which is dismissed before the
            // next plan is tried.
            details.findViewById(plan).performClick();
            idle();
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertEquals("Billing error", title(error));
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Nothing was bought, so no subscription document exists and the count stays hidden.
        assertFalse(subscription().exists());
        assertEquals(View.GONE, details.findViewById(R.id.cCount).getVisibility());
    }

    @Test
    public void weekSubscriptionEndsAfterSevenDays() {
        Calendar start = Calendar.getInstance();
        // Example: a start date eight days ago is past the seven days of a 1_week plan, so it
        // counts as no subscription.
        start.add(Calendar.DAY_OF_MONTH, -8);
        Map<String, Object> week = new HashMap<>();
        week.put("subKind", "1_week");
        week.put("date", new SimpleDateFormat("dd/MM/yyyy").format(start.getTime()));
        // Written before the details screen opens, so the screen can read it.
        FirebaseFirestore.getInstance().collection("SubscriptionDays").document(me).set(week);
        SelectedCandidateDetailsVIP details = openAmy();

        details.findViewById(R.id.hisVotesCount).performClick();
        idle();
        assertEquals("You have no subscription", title((AlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals(View.GONE, details.findViewById(R.id.cCount).getVisibility());
    }

    @Test
    public void purchasedWeekShowsHisVotesCount() {
        SelectedCandidateDetailsVIP details = openAmy();
        // Calls the purchase callback directly with the product id and null details, as a
        // completed purchase would.
        details.onProductPurchased("1_week", null);
        idle();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot saved = subscription();
        assertEquals("1_week", saved.getString("subKind"));
        // The stored start date is today, in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), saved.getString("date"));

        // Tapping twice shows the same text, so a second tap does not double the count.
        for (int tap = 0; tap < 2; tap++) {
            details.findViewById(R.id.hisVotesCount).performClick();
            idle();
            assertEquals(View.VISIBLE, details.findViewById(R.id.cCount).getVisibility());
            assertEquals("He has 2 votes", text(details, R.id.cCount));
        }
        // After the screen is left, a third vote does not change the shown count.
        TestSupport.leave(details);
        voteForAmy("NN-V3");
        idle();
        assertEquals("He has 2 votes", text(details, R.id.cCount));
    }

    /**
     * Adds a voter entry, keyed by the given id, under the first competitor's MyVotersList.
     */
    private void voteForAmy(String voter) {
        election(country).child("UPA").child("Candidate").child(amy.getUserUid()).child("MyVotersList")
                .child(voter).setValue(new AddVoters(voter + "@mail.com", voter, voter, "+1", country,
                        "Voter", TestSupport.TYPE, "01-01-" + TestSupport.YEAR));
    }

    private DocumentSnapshot subscription() {
        return TestSupport.read(FirebaseFirestore.getInstance().collection("SubscriptionDays").document(me));
    }

    /**
     * Signs the number in, saves a Candidate profile and lists it in AllCandidates by national
     * number. The new user stays signed in afterwards.
     */
    private static AddUser candidate(String phone, String name, String nationalNumber, String country) {
        AddUser user = TestSupport.saveProfile(TestSupport.signIn(phone), "Candidate", name, nationalNumber, phone, country);
        election(country).child("AllCandidates").child(nationalNumber).setValue(user);
        return user;
    }

    private static MyCompetitorsActivity openCompetitors() {
        MainActivity main = TestSupport.home(MainActivity.class);
        main.findViewById(R.id.MyCompetitors).performClick();
        return next(main, MyCompetitorsActivity.class);
    }

    private static SelectedCandidateDetailsVIP openAmy() {
        MyCompetitorsActivity competitors = openCompetitors();
        row(competitors, "Amy Stone").performClick();
        return next(competitors, SelectedCandidateDetailsVIP.class);
    }
}
