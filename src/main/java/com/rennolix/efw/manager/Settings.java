package com.rennolix.efw.manager;

import java.util.Hashtable;

import unnamed.RecordEntry;
import unnamed.RecordStoreManager;

/**
 * The game's saved values. A new Settings holds what the record store has; set() marks it
 * modified, and EMidlet.releaseGame writes all values back in one write.
 */
public final class Settings {
    Hashtable values = new Hashtable();
    boolean modified;

    public Settings() {
        RecordStoreManager store = RecordStoreManager.getInstance();
        store.open(EMidlet.getInstance().getGameRecName());
        // The store is closed before the values are copied.
        RecordEntry[] entries = store.read();
        store.close();
        for (int i = 0; i < entries.length; i++) {
            // When two entries share a key, the later one wins.
            values.put(entries[i].getKey(), entries[i].getValue());
        }
    }

    public String get(String key) {
        // Null for a key that is not stored.
        return (String) values.get(key);
    }

    public void set(RecordEntry entry) {
        values.put(entry.getKey(), entry.getValue());
        // Nothing here clears the flag again.
        modified = true;
    }
}
