/*
 * Stand-in for the Firebase Realtime Database SDK, which is not served here and whose server
 * can't be had. What is written is kept in a tree in memory, by path.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        // Needs no initialised FirebaseApp here, unlike the SDK, which throws without one.
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
