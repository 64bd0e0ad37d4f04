/*
 * Robolectric tests of a candidate's voter list screen. Before each test, a fresh country is made
 * and a new phone number is signed in and saved as a candidate. addVoter writes voters straight
 * into that country's election data. Each test then opens the list through MainActivity's
 * MyVotersList button and checks the count, names, filters, tap-to-chat, long-press delete or
 * empty state.
 */
package com.evnoto.my_votes;

import static com.evnoto.my_votes.TestSupport.names;
import static com.evnoto.my_votes.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** My voters list: count, election type, filters, tap to chat, delete, empty list. */
@RunWith(RobolectricTestRunner.class)
public class VotersListTest {

    /**
     * Static, so the value outlives the per-test instance JUnit creates and each sign-in gets a
     * new number. For example, the first call gives "+44700331" + "0001" = +447003310001.
     */
    private static int phones;
    private String country;
    private String uid;

    @Before
    public void candidate() {
        country = TestSupport.freshCountry();
        uid = TestSupport.signIn("+44700331" + String.format("%04d", ++phones));
        // The key "C" + country is the same one addVoter writes under AllCandidates for this
        // candidate.
        TestSupport.saveProfile(uid, "Candidate", "Carl Candidate", "C" + country, "+447003319999", country);
    }

    @Test
    public void listShowsVotesTypeAndFiltersThenTapOpensChat() {
        addVoter("Alice Archer", "101", "+4470033101");
        addVoter("Bob Baker", "102", "+4470033202");
        MainActivity main = TestSupport.home(MainActivity.class);
        main.findViewById(R.id.MyVotersList).performClick();
        MyVotersList list = TestSupport.openTappingFilterEarly(main, MyVotersList.class);
        // Two votes, one for each addVoter call above.
        assertEquals("You have 2 votes", TestSupport.text(list, R.id.VoterCount));
        assertEquals(TestSupport.TYPE, TestSupport.text(list, R.id.StElectionType));
        assertEquals(country, TestSupport.text(list, R.id.CountryName));
        // Rows are expected in this order, Alice before Bob.
        assertEquals(Arrays.asList("Alice Archer", "Bob Baker"), names(list));

        TestSupport.tap(list.findViewById(R.id.Btn_Filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((SearchView) filter.findViewById(R.id.NameSearch)).setQuery("Bo", false);
        // Only "Bob Baker" contains "Bo".
        assertEquals(Arrays.asList("Bob Baker"), names(list));
        ((SearchView) filter.findViewById(R.id.PhoneNumberSearch)).setQuery("+44700331", false);
        // Alice's +4470033101 contains +44700331 and Bob's +4470033202 does not. Alice showing
        // although her name lacks "Bo" means the phone query is applied without the earlier name
        // query.
        assertEquals(Arrays.asList("Alice Archer"), names(list));
        filter.findViewById(R.id.Ok).performClick();

        row(list, "Alice Archer").performClick();
        SelectedVoterChatActivity chat = TestSupport.next(list, SelectedVoterChatActivity.class);
        assertEquals("Alice Archer", TestSupport.text(chat, R.id.FullNameTv2));
        assertEquals("+4470033101", TestSupport.text(chat, R.id.PhoneNumberTv2));
        assertEquals("Alice.Archer@mail.com", TestSupport.text(chat, R.id.EmailTv2));
    }

    @Test
    public void longPressDeletesVoterFromListAndAllVoters() {
        addVoter("Alice Archer", "101", "+4470033101");
        addVoter("Bob Baker", "102", "+4470033202");
        MyVotersList list = openList();

        row(list, "Bob Baker").performLongClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.AreYouSureToDeleteThisVoter),
                ((TextView) sure.findViewById(android.R.id.message)).getText().toString());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Arrays.asList("Alice Archer"), names(list));
        // Bob was stored under his national number "102", so that key must be gone from AllVoters
        // as well as from the screen.
        assertFalse(TestSupport.read(TestSupport.election(country).child("AllVoters").child("102")).exists());
    }

    @Test
    public void emptyListShowsNoItemsFound() {
        MyVotersList list = openList();
        // No addVoter call was made, so there is nothing under MyVotersList to show.
        assertEquals(View.VISIBLE, list.findViewById(R.id.NoItemsFound).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recViewYAOS).getVisibility());
    }

    private void addVoter(String name, String nationalNumber, String phone) {
        AddVoters voter = new AddVoters(name.replace(' ', '.') + "@mail.com", name, nationalNumber, phone,
                country, "Voter", TestSupport.TYPE, "02-02-" + TestSupport.YEAR);
        // The same voter object goes under AllVoters and under this candidate's MyVotersList, both
        // keyed by national number.
        TestSupport.election(country).child("AllVoters").child(nationalNumber).setValue(voter);
        // Rewritten on every call with the same value, so the second voter leaves the candidate
        // entry unchanged.
        TestSupport.election(country).child("AllCandidates").child("C" + country).setValue(
                new AddUser("Carl.Candidate@mail.com", "Carl Candidate", "C" + country, "+447003319999",
                        country, "Candidate", TestSupport.TYPE, "01-01-" + TestSupport.YEAR, uid));
        TestSupport.election(country).child("UPA").child("Candidate").child(uid).child("MyVotersList")
                .child(nationalNumber).setValue(voter);
        TestSupport.idle();
    }

    private MyVotersList openList() {
        MainActivity main = TestSupport.home(MainActivity.class);
        main.findViewById(R.id.MyVotersList).performClick();
        // Unlike the first test, this path reaches the list with TestSupport.next and no early
        // filter tap.
        return TestSupport.next(main, MyVotersList.class);
    }

}
