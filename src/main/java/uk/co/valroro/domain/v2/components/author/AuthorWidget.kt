/*
 * Shows a post's author header (name, avatar with verified badge, date and an optional group
 * label) fed from a view model's observable author data. observe() clears any earlier subscription
 * before attaching the one shared observer, so only one view model writes into these views at a
 * time. Clicks on the avatar or name call onAuthorClicked and clicks on the group label call
 * onGroupClicked, always through the current vm, so after unsubscribe() they do nothing.
 */
package uk.co.valroro.domain.v2.components.author

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.JvmOverloads
import uk.co.valroro.ayearwithmycam.R
import app.solvimex.ViewModelSubscription
import app.media.ImageLoader
import uk.co.valroro.theme.widget.text.DTextView
import uk.co.valroro.ui.VerifiedImageHolder

class AuthorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle),
        ViewModelSubscription<AuthorWidgetVM> {

    override var vm: AuthorWidgetVM? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_author, this, true)

        val avatar = findViewById<VerifiedImageHolder>(R.id.post_fan_avatar)
        avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm?.onAuthorClicked()
            }
        })

        val fanname = findViewById<DTextView>(R.id.post_fan_name)
        fanname.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm?.onAuthorClicked()
            }
        })

        val groupname = findViewById<DTextView>(R.id.statusitem_group_name)
        groupname.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm?.onGroupClicked()
            }
        })
    }

    /**
     * One observer instance is reused so that removeObserver in unsubscribe() matches exactly what
     * observe() registered; a null value is skipped by setAuthor, leaving the last shown author in
     * place.
     */
    private val observer = Observer<AuthorData> { setAuthor(it) }

    override fun unsubscribe() {
        vm?.authorData()?.removeObserver(observer)
        vm = null
    }

    override fun observe(owner: LifecycleOwner, vm: AuthorWidgetVM) {
        // Detaching from the previous vm first stops two data sources from updating the same
        // views.
        unsubscribe()
        this.vm = vm
        vm.authorData().observe(owner, observer)
    }

    private fun setAuthor(author: AuthorData?) {
        if (author != null) {
            val fanname = findViewById<DTextView>(R.id.post_fan_name)
            fanname.setText(author.name())
            // A missing avatar URL is passed to ImageLoader as an empty string rather than null.
            val url = author.avatarUrl() ?: ""

            val fanavatar = findViewById<VerifiedImageHolder>(R.id.post_fan_avatar)
            val fanavatarimage = fanavatar.findViewById<ImageView>(R.id.verified_content_image)
            ImageLoader.loadAvatar(url, fanavatarimage, author.userId().toLong(),
                    150f, author.avatarPlaceholder())
            fanavatar.setVerified(author.isVerified())

            val datetext = findViewById<DTextView>(R.id.statusitem_datetext)
            datetext.setText(author.dateText())

            // isSponsored() is compared with true, so null counts as not sponsored. With a group
            // name and sponsored true, the group label, the "to" text and the date are hidden and
            // the sponsored label is shown. With no group name, the group label and "to" are
            // hidden whatever the sponsored flag says.
            val group = author.groupName()
            if (group != null) {
                val groupname = findViewById<DTextView>(R.id.statusitem_group_name)
                groupname.setText(author.groupName())
                groupname.visibility = if (author.isSponsored() == true) View.GONE else View.VISIBLE
                val to = findViewById<DTextView>(R.id.statusitem_to)
                to.visibility = if (author.isSponsored() == true) View.GONE else View.VISIBLE
            } else {
                val groupname = findViewById<DTextView>(R.id.statusitem_group_name)
                groupname.visibility = View.GONE
                val to = findViewById<DTextView>(R.id.statusitem_to)
                to.visibility = View.GONE
            }

            datetext.visibility = if (author.isSponsored() == true) View.GONE else View.VISIBLE

            val sponsored = findViewById<DTextView>(R.id.statusitem_sponsored)
            sponsored.visibility = if (author.isSponsored() == true) View.VISIBLE else View.GONE
        }
    }
}
