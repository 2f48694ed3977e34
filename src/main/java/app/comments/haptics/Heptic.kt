package app.comments.haptics

/**
 * Short haptic feedback on a user action; perform() is the same action under its other name.
 */
interface Heptic {
    fun vibrate()
    fun perform() = vibrate()
}
