/*
 * Keeps analytics events in one SQLite table until they are sent. addEvent stores each event as
 * JSON with sent 0. getPendingEvents rebuilds the unsent events oldest first. markEventsAsSent
 * sets sent to 1 by event id inside one transaction. cleanSentEvents deletes the flagged rows, so
 * a row leaves the table only after it has been marked.
 */
package uk.co.valroro.analytics

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/** The device's queue of analytics events (SQLite): pending until a batch with them was sent. */
class AnalyticsDbHelper(context: Context) : SQLiteOpenHelper(context, "analytics.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // row grows with each insert and orders the pending read; sent holds 0 or 1.
        db.execSQL("CREATE TABLE events (row INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT NOT NULL, event TEXT NOT NULL, sent INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Stores [event] as pending; returns its row. */
    fun addEvent(event: AnalyticsEvent): Long = writableDatabase.insert("events", null, ContentValues().apply {
        put("event_id", event.id)
        put("event", Gson().toJson(event))
    })

    /**
     * An empty table gives an empty list, and use closes the cursor even if parsing throws.
     */
    fun getPendingEvents(): List<AnalyticsEvent> =
        readableDatabase.rawQuery("SELECT event FROM events WHERE sent = ? ORDER BY row", arrayOf("0")).use { cursor ->
            generateSequence { if (cursor.moveToNext()) Gson().fromJson(cursor.getString(0), AnalyticsEvent::class.java) else null }.toList()
        }

    /** Marks the given events sent, and only those. */
    fun markEventsAsSent(events: List<AnalyticsEvent>) {
        val db = writableDatabase
        // If any update throws, setTransactionSuccessful is skipped, endTransaction rolls
        // everything back, and no event is marked.
        db.beginTransaction()
        try {
            events.forEach { db.update("events", ContentValues().apply { put("sent", 1) }, "event_id = ?", arrayOf(it.id)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun cleanSentEvents() {
        writableDatabase.delete("events", "sent = ?", arrayOf("1"))
    }
}
