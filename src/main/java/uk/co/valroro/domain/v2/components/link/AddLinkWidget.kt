/*
 * Shows a link preview (image, title and description) that an AddLinkPipe pushes through its
 * dataEvents LiveData, and keeps the view hidden unless the data has a non-empty image. subscribe
 * ties one observer to a lifecycle owner, and it unsubscribes from any earlier pipe first. The
 * close button clears the pipe and hides the view. The preview image is clipped to a shape with
 * only its left corners rounded.
 */
package uk.co.valroro.domain.v2.components.link

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.utils.dp
import app.solvimex.ViewModelSubscription
import app.links.AddLinkData
import app.links.AddLinkPipe
import app.resources.ids.ResourceIds
import uk.co.valroro.theme.widget.image.DImageView
import uk.co.valroro.theme.widget.text.DTextView
import app.utils.gone
import app.utils.show

class AddLinkWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<AddLinkPipe> {
	
	override var vm: AddLinkPipe? = null
	
	private val observer: Observer<AddLinkData?> = Observer {
		setLinkData(it)
	}
	
	init {
		LayoutInflater.from(context).inflate(R.layout.widget_add_link_preview, this, true)
		
		findViewById<DImageView>(ResourceIds.add_link_btn_close).setOnClickListener {
			vm?.clear()
			gone()
		}
		
		// The view starts hidden and appears only after data with an image arrives.
		gone()
		
		findViewById<ImageView>(ResourceIds.add_link_image_preview).apply {
			outlineProvider = AddLinkOutlineProvider()
			clipToOutline = true
		}
	}
	
	private fun setLinkData(data: AddLinkData?) {
		// An empty image string hides the whole preview, even when a title is present.
		if (data != null && data.image.isNotEmpty()) {
			show()
			
			Glide.with(context)
				.load(data.image)
				.centerCrop()
				.into(findViewById<ImageView>(ResourceIds.add_link_image_preview))
			
			findViewById<DTextView>(ResourceIds.add_link_title).text = data.title
			findViewById<DTextView>(ResourceIds.add_link_url).text = data.description
		} else {
			gone()
		}
	}
	
	override fun unsubscribe() {
		vm?.apply {
			dataEvents.removeObserver(observer)
		}
		vm = null
	}
	
	override fun subscribe(owner: LifecycleOwner, vm: AddLinkPipe) {
		// The same observer instance is reused, so it is detached from the previous pipe's
		// LiveData before it is attached to the new one.
		unsubscribe()
		this.vm = vm
		vm.apply {
			dataEvents.observe(owner, observer)
		}
	}
	
	private class AddLinkOutlineProvider : ViewOutlineProvider() {
		/**
		 * Because the overshoot equals the corner radius, the right-hand curves fall wholly past
		 * the view's width.
		 */
		override fun getOutline(view: View?, outline: Outline?) {
			// Extends past the right edge so only the left corners are rounded.
			outline?.setRoundRect(
				0,
				0,
				(view!!.width + view.dp(5)).toInt(),
				(view.height),
				view.dp(5)
			)
		}
	}
}
