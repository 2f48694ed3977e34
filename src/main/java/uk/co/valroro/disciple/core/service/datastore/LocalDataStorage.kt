package uk.co.valroro.disciple.core.service.datastore

/** Values the app keeps on the device. */
interface LocalDataStorage {
    /** When the stored location was last refreshed, in epoch milliseconds. */
    fun lastLocationTimestamp(): Long
    fun lastLocationAccuracy(): Float
}
