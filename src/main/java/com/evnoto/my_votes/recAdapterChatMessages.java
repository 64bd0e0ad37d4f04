/*
 * Shows one conversation: chat messages exchanged between the signed-in user and the voter vUid.
 * Each row gets the message text in user1 (black) when the user sent it to vUid, or in user2
 * (blue) when vUid sent it to the user. Any other message collapses its row. A tap greys both text
 * views and toasts the message's time.
 */
package com.evnoto.my_votes;

import android.app.Activity;
import android.graphics.Color;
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

import java.util.Objects;

public class recAdapterChatMessages extends FirebaseRecyclerAdapter<ModelChatMessages, recAdapterChatMessages.viewHolder> {

    /**
     * vUid is the other party, fixed when the adapter is built; UserUid is read again from
     * FirebaseAuth on every bind.
     */
    String UserUid, vUid;
    Activity activity;
    FirebaseAuth firebaseAuth;
    String time;

    public recAdapterChatMessages(@NonNull FirebaseRecyclerOptions<ModelChatMessages> options, Activity activity, String vUid) {
        super(options);
        this.activity = activity;
        this.vUid = vUid;
    }

    @Override
    protected void onBindViewHolder(@NonNull viewHolder holder, final int position, @NonNull ModelChatMessages model) {
        firebaseAuth = FirebaseAuth.getInstance();
        UserUid = Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid();
        //Recycled holders may have views hidden from an earlier binding
        holder.LL.setVisibility(View.VISIBLE);
        // All four views are made visible before the branch, so each branch only has to hide what
        // it doesn't use.
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.user1.setVisibility(View.VISIBLE);
        holder.user2.setVisibility(View.VISIBLE);
        //Logged in User send message to the selected voter,
        //So It Should bind
        if (model.getSenderUid().equals(UserUid) && model.getReceiverUid().equals(vUid)) {
            // For example, sender = me and receiver = vUid puts the message in user1. The sender
            // and receiver uids must be non-null, because equals is called on them.
            holder.user1.setTextColor(Color.BLACK);
            holder.user2.setVisibility(View.GONE);
            holder.user1.setText(model.getChatMessage());
        } else if (model.getReceiverUid().equals(UserUid) && model.getSenderUid().equals(vUid)) {
            // Incoming only when vUid is the sender; a message from a third party to the user goes
            // to the hidden branch.
            holder.user2.setTextColor(Color.BLUE);
            holder.user2.setText(model.getChatMessage());
            holder.user1.setVisibility(View.GONE);
        } else {
            //Not My Chat With This Voter So Don't Show It
            holder.LL.setVisibility(View.GONE);
            // A message from the user to someone other than vUid also lands here and is hidden.
            holder.mainLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Both views turn grey, the hidden one too.
            holder.user1.setBackgroundColor(Color.GRAY);
            holder.user2.setBackgroundColor(Color.GRAY);
            // time keeps only the most recently tapped message's time.
            time = model.getTime();
            Toast.makeText(activity, time, Toast.LENGTH_SHORT).show();
        });
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_chats, parent, false);
        return new viewHolder(view);
    }

    static class viewHolder extends RecyclerView.ViewHolder {
        TextView user1, user2;
        // The CardView
        CardView mainLayout;
        // The LinearLayout
        LinearLayout LL;


        public viewHolder(@NonNull View itemView) {
            super(itemView);
            //find our views that into the card_view_chats.xml file
            user1 = itemView.findViewById(R.id.user1);
            user2 = itemView.findViewById(R.id.user2);
            mainLayout = itemView.findViewById(R.id.single_row_items);
            LL = itemView.findViewById(R.id.LL);
        }
    }
}
