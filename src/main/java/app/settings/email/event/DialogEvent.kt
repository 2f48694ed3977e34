package app.settings.email.event

// Events emitted by the change-email dialog
sealed class DialogEvent {
    /**
     * Email may be null here, unlike NotifySuccess where it's required.
     */
    class UserInput(val isValid: Boolean, val email: String?) : DialogEvent()
    class NotifySuccess(val email: String) : DialogEvent()
    class NotifyError(val error: String) : DialogEvent()
}
