/*
 * Keeps search history in a local SQLite table. addRecords removes any row with the same name for
 * this user and then inserts a fresh timestamped row. getRecordsList reads that user's rows newest
 * first, and deleteUsernameAllRecords removes them all. The nested open helper creates the table
 * the first time the database is opened. Only addRecords and deleteUsernameAllRecords call the
 * single registered listener. closeDatabase closes the helper's connection.
 */
package com.renvenia.module_main.model.search_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenia.module_main.model.HotSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of one user name, kept in the app's own SQLite database: newest first, one row a
 * name. Every add or delete tells the listener set with setNotifyDataChanged.
 */
public class RecordsDao {
    private static final String DB_NAME = "search_records.db";
    private static final String TABLE = "records";

    /**
     * Built from the application context, so the helper holds no reference to the Activity or
     * other context that was passed in.
     */
    private final RecordsOpenHelper helper;
    /**
     * Every query and delete filters on this name. Two daos with different names share one table
     * but never see each other's rows.
     */
    private final String username;
    /**
     * Only one listener is kept; setNotifyDataChanged replaces any earlier one.
     */
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context, String username) {
        this.helper = new RecordsOpenHelper(context.getApplicationContext());
        this.username = username;
    }

    /**
     * Stores the entry as the newest record; an earlier record of the same name is replaced.
     */
    public void addRecords(String chineseName, int encyclopediaId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting first keeps one row per name for this user. The match is on the name only, not
        // the id. Example: adding "A" and then "A" again leaves a single row with the later time,
        // so it moves to the top.
        db.delete(TABLE, "username = ? AND chineseName = ?", new String[]{username, chineseName});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("chineseName", chineseName);
        values.put("encyclopediaId", encyclopediaId);
        // This is the sort key for getRecordsList, in milliseconds since the epoch.
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE, null, values);
        notifyChanged();
    }

    /**
     * The user's records, newest first.
     */
    public List<HotSearchInfo> getRecordsList() {
        List<HotSearchInfo> records = new ArrayList<>();
        // Two adds in the same millisecond tie on time. They are then ordered by _id, which
        // AUTOINCREMENT makes larger for later rows, so the later add still comes first.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"chineseName", "encyclopediaId"},
                "username = ?", new String[]{username}, null, null, "time DESC, _id DESC");
        try {
            // With no matching rows the loop does not run, and an empty list is returned, not
            // null.
            while (cursor.moveToNext()) {
                HotSearchInfo info = new HotSearchInfo();
                info.setChineseName(cursor.getString(0));
                info.setEncyclopediaId(cursor.getInt(1));
                records.add(info);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return records;
    }

    public void deleteUsernameAllRecords() {
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
        notifyChanged();
    }

    public void closeDatabase() {
        helper.close();
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        notifyDataChanged = null;
    }

    private void notifyChanged() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static class RecordsOpenHelper extends SQLiteOpenHelper {
        RecordsOpenHelper(Context context) {
            // Schema version 1. Raising this number runs onUpgrade, which leaves the existing
            // table untouched.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet, so editing this statement
            // changes nothing on devices that already have the file.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                    + "chineseName TEXT, encyclopediaId INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
