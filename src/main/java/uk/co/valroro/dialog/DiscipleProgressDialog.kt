/*
 * Fills a DialogFragment with a bare ProgressBar; newInstance only sets whether back or an outside
 * tap may dismiss it, and the caller still has to show it.
 */
package uk.co.valroro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A spinner over the screen while something loads. */
class DiscipleProgressDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            ProgressBar(requireContext())

    companion object {
        fun newInstance(cancelable: Boolean) = DiscipleProgressDialog().apply { isCancelable = cancelable }
    }
}
