/*
 * Keeps every record in memory and mirrors the whole list to one file in the activity's files
 * directory, named after the store with an .rms suffix. Opening reads the file if it exists,
 * creates it empty when allowed, or otherwise throws FileNotFoundException. Each add or set
 * rewrites the whole file before returning, and closing does nothing.
 */
package com.ixmeria.android.rms;

import com.ixmeria.android.zombie2_media.MidletBridge;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A MIDP record store kept as a file in the app's private storage.
 * Records are numbered from 1; each change is written through.
 */
public class RecordStore {

	private final File file;

	private final Vector<byte[]> records = new Vector<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws IOException {
		RecordStore rs = new RecordStore(new File(MidletBridge.s_bridge.getFilesDir(), recordStoreName + ".rms"));
		if (rs.file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
			try {
				// File layout: a record count, then for each record its byte length followed by
				// its bytes, with the ints big-endian as DataOutputStream writes them.
				for (int n = in.readInt(); n > 0; n--) {
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					rs.records.add(record);
				}
			} finally {
				in.close();
			}
		} else if (createIfNecessary) {
			rs.write();
		} else {
			throw new FileNotFoundException("no record store " + recordStoreName);
		}
		return rs;
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		records.add(copy(data, offset, numBytes));
		write();
		// An id is a list position plus one, so the new record's id is the list size; for example,
		// the third record added returns 3.
		return records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws IOException {
		records.set(recordId - 1, copy(newData, offset, numBytes));
		write();
	}

	public int getRecord(int recordId, byte[] buffer, int offset) {
		byte[] record = records.get(recordId - 1);
		// The buffer must have room for the whole record starting at offset, or arraycopy throws.
		System.arraycopy(record, 0, buffer, offset, record.length);
		return record.length;
	}

	public void closeRecordStore() {
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void write() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(records.size());
			for (byte[] record : records) {
				out.writeInt(record.length);
				out.write(record);
			}
		} finally {
			out.close();
		}
	}
}
