/*
 * A link card view that follows one link pipe at a time: subscribe drops any earlier pipe and then
 * shows each data event's title and host, and a tap calls dispatch on whichever pipe is bound,
 * doing nothing while none is.
 */
package uk.co.valroro.domain.v2.components.link

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.links.LinkData
import app.links.LinkPipe
import app.solvimex.ViewModelSubscription
import uk.co.valroro.ayearwithmycam.R

/** A post's link card: the page's title and host; a tap dispatches through the pipe. */
class LinkWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewModelSubscription<LinkPipe> {
    override var vm: LinkPipe? = null
    private val observer = Observer<LinkData> { data ->
        findViewById<TextView>(R.id.link_title).text = data?.title
        // The host comes from parsing the url, so only its host part shows, not the path. Null
        // data clears both texts.
        findViewById<TextView>(R.id.link_host).text = data?.let { Uri.parse(it.url).host }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_link_preview, this, true)
        setOnClickListener { vm?.dispatch() }
    }

    override fun subscribe(owner: LifecycleOwner, vm: LinkPipe) {
        // Detaching the earlier pipe's observer first keeps a reused card from showing two pipes'
        // data.
        unsubscribe()
        this.vm = vm
        vm.dataEvents.observe(owner, observer)
    }

    override fun unsubscribe() {
        vm?.dataEvents?.removeObserver(observer)
        vm = null
    }
}
