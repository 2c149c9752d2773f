/*
 * Serves an in-memory phone book to content queries. A query on the contacts URI returns one row
 * per PEOPLE entry, with its index as _ID and its first element as the name. Any other query reads
 * the id after the '=' in its selection and returns that entry's second element as the one phone
 * number. Insert, delete and update change nothing.
 */
package com.js12580;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** The device's address book for a run: contacts with one phone number each. */
public class DeviceContacts extends ContentProvider {

	/**
	 * Each entry is {name, number}, and its list index is the contact's id. The list is static, so
	 * every instance and every test shares it.
	 */
	public static final List<String[]> PEOPLE = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
			MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
			for (int i = 0; i < PEOPLE.size(); i++) {
				people.addRow(new Object[] { String.valueOf(i), PEOPLE.get(i)[0] });
			}
			return people;
		}
		MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
		// Everything after the first '=' is the id, so a selection ending in "=2" gives 2. Without
		// '=' the whole string is parsed. A non-numeric tail throws NumberFormatException, and an
		// id past the list's end throws IndexOutOfBoundsException.
		int id = Integer.parseInt(selection.substring(selection.indexOf('=') + 1));
		phones.addRow(new Object[] { PEOPLE.get(id)[1] });
		return phones;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
