package kotlinx.android.synthetic.main.activity_comments

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uk.co.valroro.ayearwithmycam.R

/** The views of layout activity_comments, by id, in the fragment that shows it. */
val Fragment.commenting_bar_container: ViewGroup get() = requireView().findViewById(R.id.commenting_bar_container)
