/*
 * Fills a RecyclerView of voter cards from Firebase Realtime Database records, which arrive as
 * AddUser objects through the FirebaseUI options given to the constructor. Each card shows the
 * voter's name and phone number. Tapping a card opens SelectedVoterChatActivity with the voter's
 * details as extras. A long press asks for confirmation and then removes the voter under two paths
 * built from the current year, the voter's country and election type, and the voter's national
 * number. One of those paths also goes through the signed-in user's uid. The host Activity
 * supplies the dialogs, the strings and the screen launches.
 */
package com.evnoto.my_votes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class recAdapterVoterSearch extends FirebaseRecyclerAdapter<AddUser, recAdapterVoterSearch.viewHolder> {

    /**
     * Host screen. It starts the chat screen, builds both dialogs and is finished after a tap.
     */
    Activity activity;
    /**
     * Replaced with a new dialog on each confirmed deletion and dismissed once the second removal
     * completes.
     */
    Dialog dialogWait;

    /**
     * Rewritten on every bind and read only when a deletion is confirmed. The year in a delete
     * path is therefore the one from the latest bind of any row.
     */
    String thisYear;

    public recAdapterVoterSearch(@NonNull FirebaseRecyclerOptions<AddUser> options, Activity activity) {
        super(options);
        this.activity=activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull viewHolder holder, @SuppressLint("RecyclerView") int position, AddUser model) {
        // Database key of this row's record, captured at bind time and later passed to the chat
        // screen as SelectedCardKey.
        String SelectedCardKey = getRef(position).getKey();
        // requireNonNull throws NullPointerException if no user is signed in when a row is bound.
        String uid = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

        // The year formatted with the device's default locale. It becomes the first segment of
        // both delete paths.
        thisYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());

        holder.fullName.setText(model.getFullName());
        holder.phoneNumber.setText(model.getPhoneNumber());

        holder.itemView.setOnClickListener(view -> {

            Intent intent = new Intent(activity.getApplicationContext(), SelectedVoterChatActivity.class);
            intent.putExtra("SelectedCardKey", SelectedCardKey);
            intent.putExtra("vUid", model.getUserUid());
            intent.putExtra("vNationalNumber", model.getNationalNumber());
            intent.putExtra("vFullName", model.getFullName());
            intent.putExtra("vPhoneNumber", model.getPhoneNumber());
            // String.valueOf sends these two extras as strings whatever type their getters return.
            intent.putExtra("vEmail", String.valueOf(model.getEmail()));
            intent.putExtra("vJoiningDate", String.valueOf(model.getJoiningDate()));
            activity.startActivityForResult(intent, 1);
            activity.finish();

        });

        holder.itemView.setOnLongClickListener(view -> {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            // setCancelable(false) keeps the dialog open until Yes or No is chosen; back and
            // outside touches do nothing.
            alertDialogBuilder.setMessage(activity.getString(R.string.AreYouSureToDeleteThisVoter)).setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.Yes), (dialog, id) -> {
                        dialog.dismiss();

                        dialogWait = new Dialog(activity);
                        // The no-title feature must be requested before setContentView. Outside
                        // touches are ignored, so the dialog stays up until the removal below
                        // completes.
                        dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogWait.setContentView(R.layout.dialog_wait);
                        dialogWait.setCanceledOnTouchOutside(false);
                        dialogWait.show();

                        // Remove the voter from the global list and from this candidate's own list
                        mDatabase.child(thisYear).child(model.getCountryName()).child(model.getElectionType()).child("AllVoters").child(model.getNationalNumber()).removeValue();
                        // Only this removal's completion dismisses the wait dialog, whether it
                        // succeeded or failed. The AllVoters removal above is not awaited.
                        mDatabase.child(thisYear).child(model.getCountryName()).child(model.getElectionType()).child("UPA").child("Candidate").child(uid).child("MyVotersList").child(model.getNationalNumber()).removeValue().addOnCompleteListener(task -> dialogWait.dismiss());

                    }).setNegativeButton(activity.getString(R.string.No), (dialog, which) -> dialog.cancel());

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // Consume the long press so the click listener does not also open the chat
            return true;
        });

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_voters,parent,false);
        return new viewHolder(view);
    }

    static class viewHolder extends RecyclerView.ViewHolder {

        TextView fullName, phoneNumber;
        CardView mainLayout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            fullName = itemView.findViewById(R.id.FullNameTv);
            phoneNumber = itemView.findViewById(R.id.PhoneNumberTv);
            mainLayout = itemView.findViewById(R.id.single_row_items);


        }
    }

}
