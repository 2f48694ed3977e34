/*
 * Shows a preview of a link attached to a comment, fed by a CommentLinkPipe's dataEvents LiveData,
 * and calls the pipe's dispatch when any part of the view is tapped. Visibility follows each
 * update: the view is hidden for null data or an empty image. subscribe swaps pipes by
 * unsubscribing first, so only one LiveData holds the observer at a time.
 */
package uk.co.valroro.domain.v2.components.link

import android.content.Context
import android.graphics.Outline
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.utils.dp
import app.solvimex.ViewModelSubscription
import app.solvimex.liveDataObserver
import app.links.CommentLinkData
import app.links.CommentLinkPipe
import app.resources.ids.ResourceIds
import uk.co.valroro.theme.widget.text.DTextView
import app.utils.makeGone

class CommentLinkWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<CommentLinkPipe> {
	
	override var vm: CommentLinkPipe? = null
	
	/**
	 * The observer is held in a field so that unsubscribe can remove the exact instance that
	 * subscribe registered.
	 */
	private val observer = liveDataObserver<CommentLinkData?>(::setLinkData)
	
	
	
	init {
		LayoutInflater.from(context).inflate(R.layout.widget_comment_link_preview, this, true)
		
		setOnClickListener {
			vm?.dispatch()
		}
		
		findViewById<ImageView>(ResourceIds.comment_link_image_preview).apply {
			outlineProvider = CommentLinkOutlineProvider()
			clipToOutline = true
		}
	}
	
	private fun setLinkData(data: CommentLinkData?) {
		// Non-null data with an empty image still fills the image and text views below, even
		// though the widget stays hidden.
		makeGone(this, data == null || data.image.isEmpty())
		
		if (data != null) {
			Glide.with(context)
				.load(data.image)
				.centerCrop()
				.into(findViewById<ImageView>(ResourceIds.comment_link_image_preview))
			
			findViewById<DTextView>(ResourceIds.add_link_title).text = data.title
			findViewById<DTextView>(ResourceIds.add_link_url).text = Uri.parse(data.url).host
		}
	}
	
	override fun unsubscribe() {
		vm?.apply {
			dataEvents.removeObserver(observer)
		}
		vm = null
	}
	
	override fun subscribe(owner: LifecycleOwner, vm: CommentLinkPipe) {
		unsubscribe()
		this.vm = vm
		vm.apply {
			dataEvents.observe(owner, observer)
		}
	}
	
	private class CommentLinkOutlineProvider : ViewOutlineProvider() {
		/**
		 * Because the outline extends past the right edge by exactly the corner radius, the
		 * right-hand curves lie wholly outside the view.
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
