/*
 * Full-screen viewer for one image, whose URL is passed in the "url" argument by newInstance.
 * After the layout is inflated, onViewCreated shows the progress bar and starts the load through
 * ImageLoader with ImageLoadListener attached. The listener hides the progress bar and puts the
 * bitmap into the ImageView itself once the load succeeds. The bottom navigation bar is hidden and
 * the action bar is disabled while the viewer is shown.
 */
package app.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.media.ImageLoader
import app.media.ImageStyle
import app.ui.common.ActionBarSettings
import uk.co.valroro.fragment.BaseFragment2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uk.co.valroro.ayearwithmycam.R

class ImageViewerFragment : BaseFragment2()
{

    override fun getBottomNavBarVisibility(): Int = View.GONE

    override fun getActionBarSettings(): ActionBarSettings?
    {
        // Created with false and then disabled, so the viewer shows no action bar content.
        var config = ActionBarSettings.create(false)
        config.setEnabled(false)
        return config
    }

    fun displayImage(image: ImageView, progress: View)
    {
        // Requires the "url" argument; the !! throws if it is missing.
        val url = requireArguments().getString("url")!!
        ImageLoader.load(url, image, ImageStyle.PLAIN, null, ImageLoadListener(progress, image))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.activity_single_image_viewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val image = view.findViewById<View>(R.id.image) as ImageView
        val progressBar = view.findViewById<View>(R.id.image_loading_progressbar)
        // Shown before the load starts and hidden only when the image arrives.
        progressBar.visibility = View.VISIBLE

        displayImage(image, progressBar)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }


    companion object
    {

        // Returns the fragment typed as BaseFragment2, with the URL stored under the "url" key.
        fun newInstance(imageUrl: CharSequence): BaseFragment2
        {
            val args = Bundle()
            args.putCharSequence("url", imageUrl)

            val fragment = ImageViewerFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returning false from onLoadFailed leaves failure handling to the loader and keeps the
     * progress bar visible, while onResourceReady returns true after setting the bitmap itself, so
     * Glide does not also deliver it to the target.
     */
    private class ImageLoadListener(private val progress: View, private val image: ImageView) : RequestListener<Bitmap> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            progress.visibility = View.INVISIBLE
            image.setImageBitmap(resource!!)
            return true
        }
    }

}
