/*
 * Tests the voter's side: the voter home with its profile and QR code, the candidate list and its
 * filters, voting, and the voted-for candidate's page with its chat. Each setup takes a fresh
 * country with two candidates, Amy Stone and Bob Hill, and gives Amy a manifesto. It also adds one
 * candidate under Presidential Elections, so lists for TYPE can be seen to leave that one out. The
 * voter signs in last, because every signIn replaces the current user, and the launcher routes
 * that user. A voter counts as having voted when an AllVoters entry under their national number
 * exists.
 */
package com.evnoto.my_votes;

import static com.evnoto.my_votes.TestSupport.TYPE;
import static com.evnoto.my_votes.TestSupport.election;
import static com.evnoto.my_votes.TestSupport.idle;
import static com.evnoto.my_votes.TestSupport.names;
import static com.evnoto.my_votes.TestSupport.next;
import static com.evnoto.my_votes.TestSupport.row;
import static com.evnoto.my_votes.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The voter side: voter home, candidate list, vote and my candidate. */
@RunWith(RobolectricTestRunner.class)
public class VoterSideTest {

    /**
     * Static, so it keeps counting across test instances and each setup gets its own phone numbers
     * and national numbers.
     */
    private static int tests;
    private String country;
    private String phones;
    private AddUser amy;
    private AddUser voter;

    @Before
    public void votersCountryWithTwoCandidates() {
        country = TestSupport.freshCountry();
        // When tests reaches 1, phones is "+4470044211", so Amy is +4470044211101, Bob
        // +4470044211201 and the voter +4470044211301.
        phones = "+44700442" + (10 + ++tests);
        amy = candidate(phones + "101", "Amy Stone", "NN-A" + tests);
        candidate(phones + "201", "Bob Hill", "NN-B" + tests);
        election(country).child("UPA").child("Candidate").child(amy.getUserUid()).child("Manifesto")
                .setValue("Parks for all");
        // Same country and year but another election type; names(list) later shows this candidate
        // is not listed for TYPE.
        FirebaseDatabase.getInstance().getReference().child(TestSupport.YEAR).child(country).child("Presidential Elections").child("UPA").child("Candidate")
                .child("other").setValue(new AddUser("c@mail.com", "Cid Other", "NN-C", "+1", country,
                        "Candidate", "Presidential Elections", "01-01-" + TestSupport.YEAR, "other"));
        String uid = TestSupport.signIn(phones + "301");
        voter = TestSupport.saveProfile(uid, "Voter", "Val Voter", "NN-V" + tests, phones + "301", country);
    }

    /**
     * The voter is put in AllVoters first, so Btn3 reports having voted and opens MyCandidate
     * instead of the candidate list.
     */
    @Test
    public void voterHomeShowsProfileQrAndRoutesEachElection() throws Exception {
        election(country).child("AllVoters").child(voter.getNationalNumber()).setValue(voter);
        VoterMainActivity home = openHome();
        assertEquals("Val Voter", text(home, R.id.FullNameTv3));
        home.findViewById(R.id.ShowDetailsBtn).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.VoterInformationLinear).getVisibility());
        assertEquals(voter.getNationalNumber(), text(home, R.id.NationalNumberTv3));

        home.findViewById(R.id.QR_Btn).performClick();
        // The QR dialog's image must decode to the voter's user id.
        assertEquals(voter.getUserUid(), TestSupport.readQr(ShadowDialog.getLatestDialog().findViewById(R.id.qrPlaceHolderQrD)));

        home.findViewById(R.id.Btn3).performClick();
        assertEquals("You already voted in this election", ShadowToast.getTextOfLatestToast());
        assertStarted(home, MyCandidate.class, TYPE);
        home.findViewById(R.id.Btn1).performClick();
        assertStarted(home, CandidateListActivity.class, "Presidential Elections");

        home.findViewById(R.id.SignOut).performClick();
        // Sign-out opens SigningActivity with no ElectionType extra and leaves no current user.
        assertStarted(home, SigningActivity.class, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * The filter tap in openTappingFilterEarly comes before loading; the later taps come after
     * loading. Each query replaces list.adapter, so the old adapters are kept for the final check.
     */
    @Test
    public void candidateListShowsOwnCountryAndTypeAndFilters() {
        VoterMainActivity home = openHome();
        home.findViewById(R.id.Btn3).performClick();
        CandidateListActivity list = TestSupport.openTappingFilterEarly(home, CandidateListActivity.class);
        assertEquals(country, text(list, R.id.CountryName));
        assertEquals(TYPE, text(list, R.id.StElectionType));
        assertEquals(List.of("Amy Stone", "Bob Hill"), names(list));

        recAdapterAllCandidateList whole = list.adapter;
        TestSupport.tap(list.findViewById(R.id.Btn_Filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((SearchView) filter.findViewById(R.id.NameSearch)).setQuery("Bo", false);
        idle();
        assertEquals(List.of("Bob Hill"), names(list));
        recAdapterAllCandidateList byName = list.adapter;
        ((SearchView) filter.findViewById(R.id.NameSearch)).setQuery("", false);
        ((SearchView) filter.findViewById(R.id.PhoneNumberSearch)).setQuery(phones + "1", false);
        idle();
        assertEquals(List.of("Amy Stone"), names(list));

        row(list, "Amy Stone").performClick();
        assertEquals("Amy Stone", text(next(list, SelectedCandidateDetails.class), R.id.FullNameTv2));
        TestSupport.leave(list);
        // Bo Newman would pass both filters: the name holds "Bo" and the number is phones + "102".
        // So none of the three adapters from the left screen may pick him up.
        candidate(phones + "102", "Bo Newman", "NN-N" + tests);
        for (recAdapterAllCandidateList left : List.of(whole, byName, list.adapter)) {
            assertFalse(TestSupport.holds(left, "Bo Newman"));
        }
    }

    /**
     * The first vote tap comes before the details have loaded and must open no confirmation. Once
     * loaded, confirming writes four records: the voter in AllVoters and in Amy's MyVotersList,
     * Amy's uid in the voter's MyCandidate, and Amy in AllCandidates.
     */
    @Test
    public void voteWritesTheVoterAndTheCandidateRecords() {
        CandidateListActivity list = openList();
        row(list, "Amy Stone").performClick();
        SelectedCandidateDetails details = TestSupport.opening(list, SelectedCandidateDetails.class);
        TestSupport.tap(details.findViewById(R.id.voteForHimBtn));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TestSupport.shown(details);
        assertEquals("Amy Stone", text(details, R.id.FullNameTv2));
        assertEquals("Parks for all", text(details, R.id.manifestoTv));
        assertEquals(TYPE, text(details, R.id.ElectionType));

        confirmVote(details);
        assertEquals("Candidate Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Val Voter", read(election(country).child("AllVoters").child(voter.getNationalNumber()), "fullName"));
        assertEquals("Val Voter", read(election(country).child("UPA").child("Candidate").child(amy.getUserUid())
                .child("MyVotersList").child(voter.getNationalNumber()), "fullName"));
        assertEquals(amy.getUserUid(), read(election(country).child("UPA").child("Voter").child(voter.getUserUid())
                .child("MyCandidate"), "userUid"));
        assertEquals("Amy Stone", read(election(country).child("AllCandidates").child(amy.getNationalNumber()), "fullName"));
        // After the vote the screen returns to the voter home.
        next(details, VoterMainActivity.class);
    }

    @Test
    public void voterAlreadyInAllVotersCannotVoteAgain() {
        // Opens Amy's details while the voter has not voted yet. The AllVoters entry is added
        // afterwards, and idle delivers it to the open screen before the vote.
        SelectedCandidateDetails details = openAmy();
        election(country).child("AllVoters").child(voter.getNationalNumber()).setValue(voter);
        idle();

        confirmVote(details);
        assertEquals("This voter has already voted", ShadowToast.getTextOfLatestToast());
        // read returns null for an absent child, so this shows no MyCandidate record was written.
        assertNull(read(election(country).child("UPA").child("Voter").child(voter.getUserUid()).child("MyCandidate"), "userUid"));
        next(details, VoterMainActivity.class);
    }

    @Test
    public void myCandidateShowsTheVotedCandidateAndSendsMessages() {
        // The voter has voted for Amy; both records are in place before the home screen opens.
        election(country).child("AllVoters").child(voter.getNationalNumber()).setValue(voter);
        election(country).child("UPA").child("Voter").child(voter.getUserUid()).child("MyCandidate").setValue(amy);
        VoterMainActivity home = openHome();
        home.findViewById(R.id.Btn3).performClick();
        MyCandidate mine = TestSupport.opening(home, MyCandidate.class);
        ((TextView) mine.findViewById(R.id.chatEt)).setText("Hello?");
        // This send comes before the page has loaded and must write nothing. That also leaves the
        // later message as the only child that iterator().next() reads below.
        TestSupport.tap(mine.findViewById(R.id.SendMessage));
        TestSupport.shown(mine);
        assertFalse(TestSupport.read(FirebaseDatabase.getInstance().getReference().child("Chats")
                .child(voter.getUserUid())).exists());
        mine.findViewById(R.id.ShowCandidateDetails).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.CandidateDetails).getVisibility());
        assertEquals("Amy Stone", text(mine, R.id.FullNameTv2));
        assertEquals("Parks for all", text(mine, R.id.manifestoTv));

        ((TextView) mine.findViewById(R.id.chatEt)).setText("When is the rally?");
        TestSupport.tap(mine.findViewById(R.id.SendMessage));
        idle();
        assertEquals("Message saved successfully", ShadowToast.getTextOfLatestToast());
        // The message is stored under both the voter's and Amy's Chats nodes, with Amy as
        // receiver.
        for (String uid : new String[]{voter.getUserUid(), amy.getUserUid()}) {
            DataSnapshot message = TestSupport.read(FirebaseDatabase.getInstance().getReference().child("Chats").child(uid))
                    .getChildren().iterator().next();
            assertEquals("When is the rally?", message.child("chatMessage").getValue());
            assertEquals(amy.getUserUid(), message.child("receiverUid").getValue());
        }
    }

    /**
     * Signs in as the new candidate, which replaces the current user, so candidates must be added
     * before the voter signs in.
     */
    private AddUser candidate(String phone, String name, String nationalNumber) {
        return TestSupport.saveProfile(TestSupport.signIn(phone), "Candidate", name, nationalNumber, phone, country);
    }

    private static VoterMainActivity openHome() {
        return TestSupport.home(VoterMainActivity.class);
    }

    private static CandidateListActivity openList() {
        VoterMainActivity home = openHome();
        home.findViewById(R.id.Btn3).performClick();
        return next(home, CandidateListActivity.class);
    }

    /**
     * Uses next rather than opening, so Amy's details have loaded before the caller acts.
     */
    private static SelectedCandidateDetails openAmy() {
        CandidateListActivity list = openList();
        row(list, "Amy Stone").performClick();
        return next(list, SelectedCandidateDetails.class);
    }

    private static void confirmVote(SelectedCandidateDetails details) {
        TestSupport.tap(details.findViewById(R.id.voteForHimBtn));
        // The cast fails unless the last dialog is an AlertDialog. The idle after the positive
        // click lets the vote's writes and toasts land.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", TestSupport.title(sure));
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so successive calls check starts in
     * the order they happened. A null electionType expects no ElectionType extra.
     */
    private static void assertStarted(Activity from, Class<?> expected, String electionType) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(electionType, intent.getStringExtra("ElectionType"));
    }

    /**
     * Gives null when the key is absent under the reference.
     */
    private static Object read(DatabaseReference reference, String key) {
        return TestSupport.read(reference).child(key).getValue();
    }
}
