package uk.co.valroro.dialogs

/** How the archive dialog is shown; [create] gives its fragment tag. */
enum class ArchiveDialogOptions {
    STANDARD;

    fun create(): String = tag

    companion object {
        const val tag = "ARCHIVE_DIALOG"
    }
}
