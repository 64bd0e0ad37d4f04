/*
 * Shows the terms screen: Accept opens SigningActivity and Decline ends the process. For a user
 * who is already signed in, it reads the Firestore profile at once. It then routes as
 * SigningActivity does: "Candidate" goes to MainActivity, other profiles go to VoterMainActivity,
 * and no profile goes to SigningActivity.
 */
package com.evnoto.my_votes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public class TermsAndConditions extends AppCompatActivity {

    Button Accept, Decline;
    FirebaseAuth firebaseAuth;
    Dialog dialog;
    FirebaseFirestore fStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_and_conditions);

        Accept = findViewById(R.id.AcceptBtn);
        Decline = findViewById(R.id.DeclineBtn);

        firebaseAuth = FirebaseAuth.getInstance();
        fStore = FirebaseFirestore.getInstance();

        // The lookup runs before the buttons are wired, but the buttons still work because it is
        // asynchronous; the wait dialog covers them while it runs.
        if (firebaseAuth.getCurrentUser() != null){
            checkUserProfile();
        }

        Accept.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), SigningActivity.class));
            finish();
        });

        Decline.setOnClickListener(view -> {
            // System.exit ends the whole process rather than just finishing this activity.
            System.exit(0);
        });

    }

    private void checkUserProfile() {
        dialog = new Dialog(TermsAndConditions.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        fStore.collection("users").document(Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid()).get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()){
                Intent i;
                if(documentSnapshot.getString("Political Status").equals("Candidate")){
                    i = new Intent(getApplicationContext(), MainActivity.class);
                }else{
                    i = new Intent(getApplicationContext(), VoterMainActivity.class);
                }
                dialog.dismiss();
                startActivity(i);
                finish();
            }else{
                dialog.dismiss();
                // With no profile the user is sent to SigningActivity, which finds the user signed
                // in and sends them on to AddDetails.
                startActivity(new Intent(getApplicationContext(), SigningActivity.class));
                finish();
            }
        }).addOnFailureListener(e -> {
            // The terms stay shown, so the user can go on to sign-in.
            dialog.dismiss();
            Toast.makeText(TermsAndConditions.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });
    }
}
