package app.trackers

/** Records that the user has seen the invite card. */
interface InviteTracker {
    fun trackSeen()
}
