/*
 * Shows an AlertDialog holding one EditText, built from the strings newInstance puts in its
 * arguments, and keeps it open when the positive button is tapped so the caller can act first.
 * onStart sends that button's taps to the listener stored by setOnPositiveClickListener. While the
 * caller works, setBusy disables the input and that button, and getInputText reads what was typed.
 */
package uk.co.valroro.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A dialog asking for a line of text (e.g. a report's reason); it stays open until dismissed. */
class DiscipleDialogFragment : DialogFragment() {
    /**
     * Read at tap time, so it can be set before or after the dialog starts; while it is null, a
     * positive tap does nothing.
     */
    private var positiveListener: View.OnClickListener? = null
    private var input: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        input = EditText(requireContext()).apply { hint = args.getString(HINT) }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setView(input)
            .setPositiveButton(args.getString(POSITIVE), null)
            .setNegativeButton(args.getString(NEGATIVE) ?: getString(android.R.string.cancel), null)
            .create()
    }

    override fun onStart() {
        // super.onStart shows the dialog, and an AlertDialog's buttons exist only once it is
        // shown, so the button lookup must come after it.
        super.onStart()
        // Set here rather than on the builder, so a tap does not close the dialog by itself.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveListener?.onClick(it) }
    }

    fun setOnPositiveClickListener(listener: View.OnClickListener) {
        positiveListener = listener
    }

    /**
     * Empty before onCreateDialog has created the input.
     */
    fun getInputText(): String = input?.text?.toString() ?: ""

    // The names the comment report calls these by.
    fun setPositiveClickListener(listener: View.OnClickListener) = setOnPositiveClickListener(listener)

    fun getReportText(): String = getInputText()

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    fun showLoading() = setBusy(true)

    fun hideLoading() = setBusy(false)

    /**
     * The negative button stays enabled, so the user can still close the dialog while busy; before
     * the dialog exists this does nothing.
     */
    private fun setBusy(busy: Boolean) {
        input?.isEnabled = !busy
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !busy
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val HINT = "hint"

        /** Builds the dialog and shows it over [activity]. */
        fun newInstance(title: String, message: String, positive: String, negative: String?, hint: String,
                        activity: FragmentActivity): DiscipleDialogFragment =
            DiscipleDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title); putString(MESSAGE, message); putString(POSITIVE, positive)
                    putString(NEGATIVE, negative); putString(HINT, hint)
                }
                show(activity.supportFragmentManager, "DiscipleDialogFragment")
                // Runs the show transaction at once, so the fragment is already added when the
                // caller gets it.
                activity.supportFragmentManager.executePendingTransactions()
            }

        /**
         * Passes a null negative label, so that button shows the platform's cancel text.
         */
        fun newInstance(title: String, message: String, positive: String, hint: String, context: FragmentActivity) =
            newInstance(title, message, positive, null, hint, context)
    }
}
