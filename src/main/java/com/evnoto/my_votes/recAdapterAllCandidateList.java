/*
 * Fills card_view_voters cards with the name and phone number of each AddUser record from a
 * FirebaseUI Realtime Database query. Tapping a card copies that record's database key and fields
 * into extras and opens SelectedCandidateDetails through the hosting activity. The activity is
 * started for result with request code 1, and the host is left running.
 */
package com.evnoto.my_votes;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class recAdapterAllCandidateList extends FirebaseRecyclerAdapter<AddUser, recAdapterAllCandidateList.viewHolder> {

    /**
     * The hosting activity; it builds the click intent and receives the result of the details
     * screen.
     */
    Activity activity;

    public recAdapterAllCandidateList(@NonNull FirebaseRecyclerOptions<AddUser> options, Activity activity) {
        super(options);
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull viewHolder holder, final int position, @NonNull AddUser model) {
        // getRef(position).getKey() is the database key of this row's node; it is taken at bind
        // time, so a click sends the key of the row currently bound.
        final String SelectedCardKey = getRef(position).getKey();

        holder.fullName.setText(model.getFullName());
        holder.phoneNumber.setText(model.getPhoneNumber());

        holder.itemView.setOnClickListener(v -> {
            Intent otherActivity = new Intent(activity.getApplicationContext(), SelectedCandidateDetails.class);
            otherActivity.putExtra("SelectedCardKey", SelectedCardKey);
            otherActivity.putExtra("cUserUid", model.getUserUid());
            otherActivity.putExtra("cFullName", model.getFullName());
            otherActivity.putExtra("cPhoneNumber", model.getPhoneNumber());
            otherActivity.putExtra("cEmail", model.getEmail());
            otherActivity.putExtra("cElectionType", model.getElectionType());
            otherActivity.putExtra("cNationalNumber", model.getNationalNumber());
            otherActivity.putExtra("cCountryName", model.getCountryName());
            // Request code 1 sends the details screen's result back to the host's
            // onActivityResult.
            activity.startActivityForResult(otherActivity, 1);
        });

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_voters, parent, false);
        return new viewHolder(view);
    }

    /**
     * Looks up the card's views once per created view, so binding only sets text.
     */
    static class viewHolder extends RecyclerView.ViewHolder {
        TextView fullName, phoneNumber;
        // The CardView
        CardView mainLayout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            //find our views that into the card_view_voters.xml file
            fullName = itemView.findViewById(R.id.FullNameTv);
            phoneNumber = itemView.findViewById(R.id.PhoneNumberTv);
            mainLayout = itemView.findViewById(R.id.single_row_items);
        }
    }
}
