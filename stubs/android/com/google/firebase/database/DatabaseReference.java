/*
 * Stand-in for the Firebase Realtime Database SDK's reference to one path of the tree that
 * FirebaseDatabase keeps in memory.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    /**
     * Replaces what is stored at this path, making the nodes above it as needed.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // Writes at once, unlike the SDK, whose setValue returns a Task that completes later.
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(keys[i], child);
                }
                node = (Map<String, Object>) child;
            }
            node.put(keys[keys.length - 1], value);
        }
    }

    /**
     * What is stored at this path: a value, a map of children, or null.
     */
    public Object getValue() {
        // The SDK has no getValue on a reference; reads come through a DataSnapshot.
        synchronized (database) {
            Object node = database.root;
            for (String key : path.split("/")) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<?, ?>) node).get(key);
            }
            return node;
        }
    }
}
