package uk.co.valroro.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog asking for a short text (e.g. a report's reason), shown as soon as it is made. Its
 * positive button runs the listener and leaves dismissing to it.
 */
class DiscipleDialogFragment : DialogFragment() {

    private var positiveClickListener: View.OnClickListener? = null
    private var input: EditText? = null
    private var progress: ProgressBar? = null

    companion object {
        fun newInstance(title: String, message: String, positive: String, negative: String? = null, hint: String,
                        context: FragmentActivity) = DiscipleDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title); putString("message", message); putString("positive", positive)
                putString("negative", negative); putString("hint", hint)
            }
            show(context.supportFragmentManager, DiscipleDialogFragment::class.java.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        input = EditText(requireContext()).apply { hint = args.getString("hint") }
        progress = ProgressBar(requireContext()).apply { visibility = View.GONE }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(progress)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setView(content)
            .setPositiveButton(args.getString("positive"), null)
            .apply { args.getString("negative")?.let { setNegativeButton(it, null) } }
            .create()
    }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveClickListener?.onClick(it) }
    }

    fun setPositiveClickListener(listener: View.OnClickListener) {
        positiveClickListener = listener
    }

    fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress?.visibility = View.GONE
    }

    fun getReportText(): String = input?.text?.toString() ?: ""
}
