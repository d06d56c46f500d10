package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps entries in a MIDP record store, all of them in its one record: the count, then each key
 * and value.
 */
public final class RecordStoreManager {
	private static RecordStoreManager instance;
	private RecordStore store;

	public static RecordStoreManager getInstance() {
		if (instance == null) {
			instance = new RecordStoreManager();
		}
		return instance;
	}

	/**
	 * Opens the named store, making it when it does not exist.
	 */
	public final void open(String name) {
		try {
			this.store = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the stored entries with these.
	 */
	public final void write(RecordEntry[] entries) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The count goes first so that read() knows how many key and value pairs follow.
			out.writeInt(entries.length);
			for (int i = 0; i < entries.length; i++) {
				out.writeUTF(entries[i].getKey());
				out.writeUTF(entries[i].getValue());
			}
			byte[] record = bytes.toByteArray();
			// In an empty store the first added record gets ID 1, which setRecord and getRecord
			// address.
			if (this.store.getNumRecords() == 0) {
				this.store.addRecord(record, 0, record.length);
			} else {
				// setRecord replaces the whole record, so entries left out of this call are lost.
				this.store.setRecord(1, record, 0, record.length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored entries, none when the store is empty.
	 */
	public final RecordEntry[] read() {
		try {
			if (this.store.getNumRecords() == 0) {
				return new RecordEntry[0];
			}
			// This reads the layout write() makes: an int count, then UTF key and value pairs. A
			// shorter record ends in an EOFException.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(1)));
			RecordEntry[] entries = new RecordEntry[in.readInt()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = new RecordEntry(in.readUTF(), in.readUTF());
			}
			return entries;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// Any read or store failure returns no entries, the same as an empty store.
		return new RecordEntry[0];
	}

	public final void close() {
		try {
			this.store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
