/* Replacement for Firebase Realtime Database, a server that cannot be had here: an in-memory tree. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
