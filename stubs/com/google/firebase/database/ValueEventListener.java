// Stand-in for the Firebase Realtime Database service (in-memory replacement): hears the whole
// value at a location, now and after each change.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
