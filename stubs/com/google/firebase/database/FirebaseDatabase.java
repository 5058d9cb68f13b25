/* Replacement for Firebase Realtime Database, a server that cannot be had here: an in-memory tree. */
package com.google.firebase.database;

import com.google.gson.JsonObject;

/** One tree per process, kept as JSON: what setValue stores is what reads answer. */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /**
     * Lost with the process, unlike the real database.
     */
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
