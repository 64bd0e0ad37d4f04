// Stand-in for the Firebase Realtime Database service (in-memory replacement): hears the children
// of a query one by one. previousChildName is the key of the sibling before, in query order.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChildEventListener {

    void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onChildRemoved(@NonNull DataSnapshot snapshot);

    void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName);

    void onCancelled(@NonNull DatabaseError error);
}
