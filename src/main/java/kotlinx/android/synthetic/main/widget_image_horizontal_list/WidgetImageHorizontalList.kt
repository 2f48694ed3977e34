/*
 * Extension properties that find an image list's pager, its dots indicator and its two arrow views
 * by id under the receiver view. Each read repeats the findViewById lookup.
 */
package kotlinx.android.synthetic.main.widget_image_horizontal_list

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.image.ImageListPager

/** The views of layout widget_image_horizontal_list, by id. */
val View.image_horizontal_list: ImageListPager get() = findViewById(R.id.image_horizontal_list)
val View.dots_indicator: DotsIndicator get() = findViewById(R.id.dots_indicator)
val View.content_image_container_left_arrow: View get() = findViewById(R.id.content_image_container_left_arrow)
val View.content_image_container_right_arrow: View get() = findViewById(R.id.content_image_container_right_arrow)
