/* The views of layout activity_artist_broadcast_2 that the Kotlin synthetic imports name. */
package kotlinx.android.synthetic.main.activity_artist_broadcast_2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import uk.co.valroro.ayearwithmycam.R

val Activity.broadcast_surface_wrap: FrameLayout get() = findViewById(R.id.broadcast_surface_wrap)
val Activity.progress_bar_container: View get() = findViewById(R.id.progress_bar_container)
