package uk.co.valroro.dialogs

/** Hears the end of an archive dialog's purchase flow; override the one you need. */
open class ArchiveActionCallback {
    open fun onPurchased() {}
    open fun onArchiveAction() {}
}
