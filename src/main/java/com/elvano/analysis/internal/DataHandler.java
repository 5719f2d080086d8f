/*
 * Persists analytics events in a single-table SQLite database through one shared instance. init
 * opens or reopens the helper, save inserts a row, load reads the oldest rows in ascending _id
 * order, and delete removes rows by id. All four methods are synchronized on the instance, so
 * calls from different threads never interleave on the helper. Before init, save drops the event,
 * load returns an empty list and delete does nothing.
 */
package com.elvano.analysis.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvano.analysis.AnalysisLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game's events in an SQLite database of the app until the report server has accepted
 * them, so that they survive a restart of the app.
 */
public class DataHandler {
    private static final String TAG = DataHandler.class.getSimpleName();
    private static final String DB_NAME = "elvano_analysis.db";
    private static final String TABLE = "events";

    /**
     * Null until init; each method checks it before touching the database.
     */
    private SQLiteOpenHelper helper;

    private DataHandler() {
    }

    /**
     * The holder class is initialized on first use, so the instance is built lazily and exactly
     * once.
     */
    public static DataHandler getInstance() {
        return InstanceImpl.mInstance;
    }

    /**
     * Calling init again closes the earlier helper before replacing it, so the old one is not left
     * open.
     */
    public synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " event_id TEXT, event_label TEXT, description TEXT, stack TEXT, extra TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the database now runs onCreate, so the table exists and any open failure
        // surfaces here rather than at the first save.
        helper.getWritableDatabase();
    }

    /** Stores the event; before {@link #init} it is dropped with a warning. */
    public synchronized void save(InternalInfo info) {
        if (helper == null) {
            AnalysisLog.w(TAG, "save before init, event " + info.getEventId() + " dropped");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_id", info.getEventId());
        values.put("event_label", info.getEventLabel());
        values.put("description", info.getDescription());
        values.put("stack", info.getStack());
        values.put("extra", info.getExtra());
        // AUTOINCREMENT ids only grow, so ascending _id order in load is insertion order.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The oldest stored events, at most limit of them. */
    public synchronized List<InternalInfo> load(int limit) {
        List<InternalInfo> list = new ArrayList<>();
        if (helper == null) {
            return list;
        }
        // Sorts by _id and passes limit as the SQL LIMIT. For example, limit 50 over 120 stored
        // rows returns the 50 lowest ids. The cursor's column indexes 0 to 5 follow this
        // projection's order, and try-with-resources closes the cursor.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[] {"_id", "event_id",
                "event_label", "description", "stack", "extra"}, null, null, null, null, "_id", String.valueOf(limit))) {
            while (c.moveToNext()) {
                InternalInfo info = new InternalInfo();
                info.setRowId(c.getLong(0));
                info.setEventId(c.getString(1));
                info.setEventLabel(c.getString(2));
                info.setDescription(c.getString(3));
                info.setStack(c.getString(4));
                info.setExtra(c.getString(5));
                list.add(info);
            }
        }
        return list;
    }

    /** Removes the events with these row ids (the ones the server accepted). */
    public synchronized void delete(List<Long> rowIds) {
        if (helper == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Issues one delete per id. An id with no row deletes nothing, and an empty list touches
        // no row.
        for (Long rowId : rowIds) {
            db.delete(TABLE, "_id = ?", new String[] {String.valueOf(rowId)});
        }
    }

    private static class InstanceImpl {
        private static final DataHandler mInstance = new DataHandler();
    }
}
