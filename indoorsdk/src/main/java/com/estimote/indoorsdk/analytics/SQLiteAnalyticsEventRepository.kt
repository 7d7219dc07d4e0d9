/*
 * Stores analytics events in a local SQLite table, one row per event with name, location id and
 * timestamp, and caps the row count. save checks size() and, when the cap would be exceeded,
 * evicts the earliest timestamp before inserting. findOldest reads rows in ascending timestamp
 * order and deleteAllBefore removes rows up to a cutoff, so a caller can read a batch oldest first
 * and then drop everything up to the last timestamp it handled. A new cap from setMaxStoredEvents
 * only affects later save calls.
 */
package com.estimote.indoorsdk.analytics

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class SQLiteAnalyticsEventRepository(context: Context) : AnalyticsEventRepository {
    private val eventsDbHelper: EventsDbHelper = EventsDbHelper(context)
    private var maxStoredEvents = MAX_STORED_EVENTS

    override fun save(event: AnalyticsEventEntity) {
        val db = eventsDbHelper.writableDatabase
        // Drop the oldest event when the store is full
        if (size() + 1 > maxStoredEvents) {
            // The subquery picks one earliest timestamp, but every row sharing that timestamp is
            // deleted, so two events stamped 100 both go. Only one such eviction runs per save, so
            // after lowering the cap from 1000 to 10 the table shrinks gradually, not at once.
            db.delete(EVENT_TABLE_NAME,
                "$COLUMN_TIMESTAMP in (${selectTop(1, COLUMN_TIMESTAMP)})", null)
        }
        db.insert(EVENT_TABLE_NAME, null, event.toContentValues())
    }

    private fun AnalyticsEventEntity.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_EVENT_NAME, name)
        values.put(COLUMN_LOCATION_ID, locationId)
        values.put(COLUMN_TIMESTAMP, timestamp)
        return values
    }

    override fun findOldest(limit: Int): List<AnalyticsEventEntity> {
        val result = mutableListOf<AnalyticsEventEntity>()
        val db = eventsDbHelper.readableDatabase
        // The limit is written into the SQL text; rows come back oldest first.
        val cursor = db.rawQuery(selectTop(limit, "*"), null)

        while (cursor.moveToNext()) {
            result.add(createEventFrom(cursor))
        }
        cursor.close()
        return result
    }

    /**
     * Example: selectTop(5, "*") yields "select * from events order by timestamp asc limit 5".
     */
    private fun selectTop(limit: Int, columns: String): String {
        return "select $columns from $EVENT_TABLE_NAME order by $COLUMN_TIMESTAMP asc limit $limit"
    }

    override fun deleteAllBefore(timestamp: Long) {
        val db = eventsDbHelper.writableDatabase
        // The comparison is inclusive, so a row stamped exactly at the cutoff is removed too.
        db.delete(EVENT_TABLE_NAME, "$COLUMN_TIMESTAMP <= ?", arrayOf(timestamp.toString()))
    }

    private fun createEventFrom(cursor: Cursor): AnalyticsEventEntity {
        // Columns are found by name, so their order in the table does not matter.
        val timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP))
        val eventName = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_NAME))
        val locationId = cursor.getString(cursor.getColumnIndex(COLUMN_LOCATION_ID))
        return AnalyticsEventEntity(eventName, locationId, timestamp)
    }

    override fun size(): Int {
        val db = eventsDbHelper.readableDatabase
        val cursor = db.rawQuery("select count(*) from $EVENT_TABLE_NAME", null)
        // count(*) returns exactly one row even for an empty table, which then reads as 0.
        cursor.moveToNext()
        val count = cursor.getInt(0)
        cursor.close()
        return count
    }

    override fun setMaxStoredEvents(maxStoredEvents: Int) {
        this.maxStoredEvents = maxStoredEvents
    }

    private inner class EventsDbHelper(context: Context) :
        SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE ".plus(EVENT_TABLE_NAME).plus(" ").plus("(")
                .plus(COLUMN_EVENT_NAME).plus(" text, ")
                .plus(COLUMN_LOCATION_ID).plus(" integer, ")
                .plus(COLUMN_TIMESTAMP).plus(" integer)")
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // A schema version change discards all stored events rather than migrating them.
            db.execSQL("DROP TABLE IF EXISTS $EVENT_TABLE_NAME")
            onCreate(db)
        }
    }

    companion object {
        /**
         * The default cap applies until setMaxStoredEvents is called.
         */
        private val MAX_STORED_EVENTS = 1000
        private val DB_NAME = "ESTIMOTE_INDOOR_ANALYTICS.db"
        private val EVENT_TABLE_NAME = "events"
        private val COLUMN_LOCATION_ID = "location_id"
        private val COLUMN_EVENT_NAME = "event_name"
        private val COLUMN_TIMESTAMP = "timestamp"
    }
}
