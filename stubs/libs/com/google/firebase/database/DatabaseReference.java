// Stand-in for Firebase Realtime Database (not served on Maven Central): a location in the database.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The last part of the path. */
    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    @Override
    public String toString() {
        return path;
    }
}
