/* Replacement for Firebase Realtime Database, a server that cannot be had here: an in-memory tree. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Maps fields with Gson here, not by the real SDK's getter and annotation rules.
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
