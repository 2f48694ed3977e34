package app.imageloading

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * A Glide loader tied to a view's lifecycle; null when the view's activity is already finishing.
 */
object ImageLoaders {

    class Loader(private val requests: RequestManager) {
        fun load(iv: ImageView, url: String?) {
            requests.load(url).into(iv)
        }
    }

    fun get(view: View): Loader? {
        val activity = view.context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return null
        return Loader(Glide.with(view))
    }

    fun forView(view: View): Loader? = get(view)
}
