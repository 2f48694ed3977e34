package uk.co.valroro.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem

/**
 * Offers an article that is sold on its own. When the dialog closes, the callback hears that the
 * purchase flow ended, so the caller re-reads what the account owns.
 */
class ArchiveDialog : DialogFragment() {

    private var callback: ArchiveActionCallback? = null

    fun setCallback(callback: ArchiveActionCallback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_NAME))
            .setMessage(getString(R.string.search_archive_buy_message, arguments?.getString(ARG_NAME)))
            .setNegativeButton(R.string.search_archive_close, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onPurchased()
        callback?.onArchiveAction()
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"

        fun newInstance(item: ArchiveItem) = ArchiveDialog().apply {
            arguments = Bundle().apply { putString(ARG_NAME, item.name) }
        }
    }
}
