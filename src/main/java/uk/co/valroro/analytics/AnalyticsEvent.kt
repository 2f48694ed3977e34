package uk.co.valroro.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * One analytics event: its name and resource type (EventType's value and resourceType), the resource
 * it is about, and when it happened. It travels to AnalyticsService in an intent.
 */
class AnalyticsEvent(
    val id: String,
    val event: String,
    val resourceType: String,
    val resourceId: String?,
    val timestamp: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(event)
        parcel.writeString(resourceType)
        parcel.writeString(resourceId)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "$event($resourceType $resourceId)"

    companion object CREATOR : Parcelable.Creator<AnalyticsEvent> {
        override fun createFromParcel(parcel: Parcel): AnalyticsEvent =
            AnalyticsEvent(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readLong())

        override fun newArray(size: Int): Array<AnalyticsEvent?> = arrayOfNulls(size)
    }
}
