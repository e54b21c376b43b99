package com.selmevex.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Caches server listings (such as the map's GeoJSON) per event, user and list type, in the
 * column ListingData.
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_LISTING = "listing";
    private static final String WHERE_LISTING = "event_id = ? AND user_id = ? AND list_type = ?";

    public SQLiteDatabaseHandler(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops every cached listing.
        super(context, "selmevex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint, so inserting the same event, user and type again adds a
        // second row instead of replacing the first.
        db.execSQL("CREATE TABLE " + TABLE_LISTING + " (event_id TEXT, user_id TEXT, list_type TEXT, ListingData TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LISTING);
        onCreate(db);
    }

    public boolean isAttendeeListExist(String eventId, String userId, String listType) {
        Cursor cursor = getAttendeeListingData(eventId, userId, listType);
        // True for one or more matching rows. The cursor is closed before returning.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Unlike the other methods, this one takes the list type before the user id.
     */
    public void deleteListingData(String eventId, String listType, String userId) {
        getWritableDatabase().delete(TABLE_LISTING, WHERE_LISTING, new String[]{eventId, userId, listType});
    }

    /**
     * Here the listing data comes before the list type.
     */
    public void insertAttendeeListing(String eventId, String userId, String listingData, String listType) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("user_id", userId);
        values.put("list_type", listType);
        values.put("ListingData", listingData);
        getWritableDatabase().insert(TABLE_LISTING, null, values);
    }

    public Cursor getAttendeeListingData(String eventId, String userId, String listType) {
        // All columns of the matching rows, in no set order. The caller must close the cursor.
        return getReadableDatabase().query(TABLE_LISTING, null, WHERE_LISTING, new String[]{eventId, userId, listType}, null, null, null);
    }
}
