/*
 * Tests the candidate's side of chatting with a voter from the voters list, and the electoral
 * manifesto page. Each setup takes a fresh country and signs in a voter and then a candidate,
 * saving both profiles. The candidate signs in second, so the candidate is the current user when
 * the launcher routes to MainActivity. Chats are seeded and checked directly under Chats/<uid>,
 * keyed by time. Each chat test reaches the chat through home, voters list and first row, in that
 * order.
 */
package com.evnoto.my_votes;

import static com.evnoto.my_votes.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chat with a voter from the voters list (no user id, empty message) and the electoral manifesto. */
@RunWith(RobolectricTestRunner.class)
public class VoterChatTest {

    /**
     * Static, so it keeps counting across the fresh instance JUnit makes per test, and every setup
     * signs in numbers not used before in the run.
     */
    private static int phones;
    private String country;
    private String uid;
    private String voterUid;

    @Before
    public void candidateWithVoter() {
        country = TestSupport.freshCountry();
        // With phones at 0, the first setup signs the voter in as +447003320001 and the candidate
        // as +447003320002.
        String voterPhone = "+44700332" + String.format("%04d", ++phones);
        voterUid = TestSupport.signIn(voterPhone);
        TestSupport.saveProfile(voterUid, "Voter", "Vera Voter", "V" + country, voterPhone, country);
        uid = TestSupport.signIn("+44700332" + String.format("%04d", ++phones));
        TestSupport.saveProfile(uid, "Candidate", "Carl Candidate", "C" + country, "+447003329999", country);
    }

    @Test
    public void chatShowsDetailsAndMessagesAndSendsToBothUsers() {
        // Seeds one message the way a sent one is stored, with the same object under each
        // participant's Chats node and a time key with milliseconds.
        addVoterWhoVoted();
        ModelChatMessages hello = new ModelChatMessages("Hello candidate", voterUid, uid, TestSupport.YEAR + "-01-02 10:00:00");
        chats(voterUid).child(TestSupport.YEAR + "-01-02 10:00:00:000").setValue(hello);
        chats(uid).child(TestSupport.YEAR + "-01-02 10:00:00:000").setValue(hello);
        SelectedVoterChatActivity chat = openChat();

        chat.findViewById(R.id.ShowVoterDetails).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.VoterInformationLinear).getVisibility());
        assertEquals("Vera Voter", TestSupport.text(chat, R.id.FullNameTv2));
        // Only the seeded message shows, read from whichever of the two row text views is visible.
        assertEquals(Arrays.asList("Hello candidate"), messages(chat));

        ((EditText) chat.findViewById(R.id.chatEt)).setText("Thanks for your vote");
        chat.findViewById(R.id.SendMessage).performClick();
        assertEquals(Arrays.asList("Hello candidate", "Thanks for your vote"), messages(chat));
        assertEquals("", TestSupport.text(chat, R.id.chatEt));
        // Sending writes the message to both users' nodes; the expected order assumes the new
        // message's key sorts after the seeded one.
        assertEquals("[Hello candidate, Thanks for your vote]", stored(chats(voterUid)));
        assertEquals("[Hello candidate, Thanks for your vote]", stored(chats(uid)));
    }

    @Test
    public void firstMessageShowsAndOtherVotersMessagesStayOut() {
        addVoterWhoVoted();
        SelectedVoterChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.chatEt)).setText("Welcome Vera");
        chat.findViewById(R.id.SendMessage).performClick();
        assertEquals(Arrays.asList("Welcome Vera"), messages(chat));

        // The adapter is kept before leaving. A count of 0 after a message from another sender
        // arrives shows the destroyed screen's adapter neither keeps its rows nor takes new ones.
        recAdapterChatMessages left = chat.adapter;
        TestSupport.leave(chat);
        chats(uid).child(TestSupport.YEAR + "-01-03 09:00:00:000").setValue(
                new ModelChatMessages("Hi from Otto", "otto", uid, TestSupport.YEAR + "-01-03 09:00:00"));
        TestSupport.idle();
        assertEquals(0, left.getItemCount());
        // A fresh chat lists only this voter's message, so the one from "otto" to the same
        // candidate stays out.
        assertEquals(Arrays.asList("Welcome Vera"), messages(openChat()));
    }

    /**
     * An AddVoters record carries no user id, so the chat screen shows the reason view and hides
     * the input and send button.
     */
    @Test
    public void voterAddedByHandShowsReasonInsteadOfChat() {
        AddVoters voter = new AddVoters("Hand@mail.com", "Hank Hand", "H" + country, "+447003320000",
                country, "Voter", TestSupport.TYPE, "02-02-" + TestSupport.YEAR);
        TestSupport.election(country).child("AllVoters").child("H" + country).setValue(voter);
        TestSupport.election(country).child("UPA").child("Candidate").child(uid).child("MyVotersList")
                .child("H" + country).setValue(voter);
        SelectedVoterChatActivity chat = openChat();

        assertEquals(View.VISIBLE, chat.findViewById(R.id.theReasonTv).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.chatEt).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.SendMessage).getVisibility());
    }

    @Test
    public void emptyMessageShowsErrorAndSendsNothing() {
        addVoterWhoVoted();
        SelectedVoterChatActivity chat = openChat();

        // Clicking with the field empty must set the error text and write nothing under the
        // voter's Chats node.
        chat.findViewById(R.id.SendMessage).performClick();
        TestSupport.idle();
        assertEquals(chat.getString(R.string.CantSendEmptyMessage),
                ((EditText) chat.findViewById(R.id.chatEt)).getError().toString());
        assertEquals(0, read(chats(voterUid)).getChildrenCount());
    }

    /**
     * The first save tap comes before the manifesto has loaded. A null next activity shows it went
     * nowhere, and the loaded text then fills the field.
     */
    @Test
    public void manifestoLoadsAndSaves() {
        DatabaseReference manifesto = TestSupport.election(country).child("UPA").child("Candidate").child(uid)
                .child("Manifesto");
        manifesto.setValue("Clean streets");
        MainActivity main = openMain();
        main.findViewById(R.id.MyElectoralManifesto).performClick();
        MyElectoralManifestoActivity page = TestSupport.opening(main, MyElectoralManifestoActivity.class);
        TestSupport.tap(page.findViewById(R.id.SaveManifestoBtn));
        TestSupport.shown(page);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("Clean streets", TestSupport.text(page, R.id.EtManifesto));

        ((EditText) page.findViewById(R.id.EtManifesto)).setText("Clean streets and parks");
        TestSupport.tap(page.findViewById(R.id.SaveManifestoBtn));
        TestSupport.idle();
        // next checks that a successful save returns to MainActivity.
        TestSupport.next(page, MainActivity.class);
        assertEquals("Clean streets and parks", read(manifesto).getValue());
    }

    /**
     * Unlike a hand-added voter, this AddUser carries voterUid, which lets the chat open. It is
     * stored under AllVoters and the candidate's MyVotersList, both keyed by national number.
     */
    private void addVoterWhoVoted() {
        AddUser voter = new AddUser("Vera.Voter@mail.com", "Vera Voter", "V" + country, "+447003320001", country,
                "Voter", TestSupport.TYPE, "02-02-" + TestSupport.YEAR, voterUid);
        TestSupport.election(country).child("AllVoters").child("V" + country).setValue(voter);
        TestSupport.election(country).child("UPA").child("Candidate").child(uid).child("MyVotersList")
                .child("V" + country).setValue(voter);
    }

    private MainActivity openMain() {
        return TestSupport.home(MainActivity.class);
    }

    /**
     * get(0) needs the voters list to have at least one row, so addVoterWhoVoted or a hand-added
     * voter must come first.
     */
    private SelectedVoterChatActivity openChat() {
        MainActivity main = openMain();
        main.findViewById(R.id.MyVotersList).performClick();
        MyVotersList list = TestSupport.next(main, MyVotersList.class);
        TestSupport.rows(list, R.id.recViewYAOS).get(0).performClick();
        return TestSupport.next(list, SelectedVoterChatActivity.class);
    }

    /**
     * Each row is read user1 then user2, keeping only visible ones, so the list follows row order
     * whatever side each message shows on.
     */
    private static List<String> messages(SelectedVoterChatActivity chat) {
        List<String> shown = new ArrayList<>();
        for (View row : TestSupport.rows(chat, R.id.chatView)) {
            for (int id : new int[]{R.id.user1, R.id.user2}) {
                TextView text = row.findViewById(id);
                if (text.getVisibility() == View.VISIBLE) {
                    shown.add(text.getText().toString());
                }
            }
        }
        return shown;
    }

    private static DatabaseReference chats(String user) {
        return FirebaseDatabase.getInstance().getReference().child("Chats").child(user);
    }

    /**
     * Reads chatMessage from each child in the database's key order; with time keys that is the
     * order of the times.
     */
    private static String stored(DatabaseReference chats) {
        List<String> texts = new ArrayList<>();
        for (DataSnapshot message : read(chats).getChildren()) {
            texts.add(String.valueOf(message.child("chatMessage").getValue()));
        }
        return texts.toString();
    }
}
