package uk.co.valroro.livebroadcast

import android.content.Context
import android.net.TrafficStats
import android.os.Process

/** This app's network traffic so far, e.g. "tx 120 KB / rx 3400 KB". */
object NetStatsFormatter {
    fun format(context: Context): CharSequence {
        val uid = Process.myUid()
        return "tx ${TrafficStats.getUidTxBytes(uid).coerceAtLeast(0) / 1024} KB / rx ${TrafficStats.getUidRxBytes(uid).coerceAtLeast(0) / 1024} KB"
    }
}
