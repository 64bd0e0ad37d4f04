/*
 * Lists candidates like the plain candidate adapter, but hides the card of the candidate whose
 * national number matches the signed-in user's. On every bind it fetches Firestore "users"/<uid>
 * and waits for it before filling or hiding the card. The row's database key is stored as the item
 * view's tag, so a result that comes back after the holder has been rebound is dropped. A tap
 * opens SelectedCandidateDetailsVIP and finishes the hosting activity.
 */
package com.evnoto.my_votes;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public class recAdapterAllCandidateListVIP extends FirebaseRecyclerAdapter<AddUser, recAdapterAllCandidateListVIP.viewHolder> {

    Activity activity;
    /**
     * The signed-in user's national number from the most recent fetch; every bind's callback
     * overwrites it.
     */
    String UserNN;

    public recAdapterAllCandidateListVIP(@NonNull FirebaseRecyclerOptions<AddUser> options, Activity activity) {
        super(options);
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull viewHolder holder, final int position, @NonNull AddUser model) {
        // The key is also the tag checked in the fetch callback and an extra in the click intent.
        final String SelectedCardKey = getRef(position).getKey();

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Throws if no user is signed in, because the Firestore path needs the uid.
        String UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // A holder rebound before this fetch returns belongs to another row by then
        holder.itemView.setTag(SelectedCardKey);

        // The tag check works like this: a holder bound to key A, then rebound to B before A's
        // fetch returns, now carries tag B, so A's result is ignored.
        firebaseFirestore.collection("users").document(UserUid).get().addOnSuccessListener(documentSnapshot -> {
            // Name and phone are set only here, after the fetch succeeds and while the key still
            // matches.
            if (documentSnapshot.exists() && SelectedCardKey.equals(holder.itemView.getTag())) {
                // Throws inside the listener if the profile has no National Number.
                UserNN = Objects.requireNonNull(documentSnapshot.getString("National Number"));
                //Hide the card of the candidate whose National Number is the logged in user's own,
                //so the user can't vote for himself
                if (UserNN.equals(model.getNationalNumber())) {
                    // Both the outer layout and the card are hidden, so the row takes no space.
                    holder.LL.setVisibility(View.GONE);
                    holder.mainLayout.setVisibility(View.GONE);
                } else {
                    // Resetting to VISIBLE is needed because a recycled holder may still be GONE
                    // from a row that was hidden before.
                    holder.LL.setVisibility(View.VISIBLE);
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    holder.fullName.setText(model.getFullName());
                    holder.phoneNumber.setText(model.getPhoneNumber());
                }
            }
        }).addOnFailureListener(e -> {
            // On failure the card is left as it was, and two toasts show a fixed note and the
            // error message.
            Toast.makeText(activity, "Can't Get Candidate NN", Toast.LENGTH_SHORT).show();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        });

        holder.itemView.setOnClickListener(v -> {
            Intent otherActivity = new Intent(activity.getApplicationContext(), SelectedCandidateDetailsVIP.class);
            otherActivity.putExtra("SelectedCardKey", SelectedCardKey);
            otherActivity.putExtra("cUid", model.getUserUid());
            otherActivity.putExtra("cFullName", model.getFullName());
            otherActivity.putExtra("cPhoneNumber", model.getPhoneNumber());
            otherActivity.putExtra("cEmail", model.getEmail());
            otherActivity.putExtra("cNationalNumber", model.getNationalNumber());
            otherActivity.putExtra("cElectionType", model.getElectionType());
            activity.startActivityForResult(otherActivity, 1);
            // The host finishes right after it starts the details screen.
            activity.finish();
        });

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_voters, parent, false);
        return new viewHolder(view);
    }

    /**
     * LL is the outer layout of the card; hiding it together with mainLayout collapses the row.
     */
    static class viewHolder extends RecyclerView.ViewHolder {
        TextView fullName, phoneNumber;
        CardView mainLayout;
        LinearLayout LL;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            //find our views that into the card_view_voters.xml file
            fullName = itemView.findViewById(R.id.FullNameTv);
            phoneNumber = itemView.findViewById(R.id.PhoneNumberTv);
            mainLayout = itemView.findViewById(R.id.single_row_items);
            LL = itemView.findViewById(R.id.LL);
        }
    }
}
