/*
 * Binds a row of like, comment and share buttons to one SocialPresenter. Subscribe replaces any
 * earlier presenter and observes its socialState. Each state redraws the three counts and dims
 * buttons. Each tap calls back into the presenter bound at that moment.
 */
package uk.co.valroro.domain.v2.components.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.social.state.SocialPresenter
import app.social.state.SocialState
import app.solvimex.ViewModelSubscription
import uk.co.valroro.ayearwithmycam.R

/**
 * A post's like, comment and share buttons with their counts. Each tap goes through the presenter's
 * gates; a comment tap on a post that takes no comments toggles it (which vibrates).
 */
class SocialActionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewModelSubscription<SocialPresenter> {
    override var vm: SocialPresenter? = null
    private val like: TextView
    private val comment: TextView
    private val share: TextView
    /**
     * A single observer instance lets unsubscribe remove exactly what subscribe added.
     */
    private val observer = Observer<SocialState> { show(it) }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_social_actions, this, true)
        like = findViewById(R.id.social_like)
        comment = findViewById(R.id.social_comment)
        share = findViewById(R.id.social_share)
        like.setOnClickListener { vm?.like() }
        // With no presenter bound, the tap does nothing. canComment is read at tap time, not taken
        // from the last state shown.
        comment.setOnClickListener { vm?.run { if (canComment()) comment() else toggleActive() } }
        share.setOnClickListener { vm?.share() }
    }

    private fun show(state: SocialState?) {
        // A null state leaves the previous texts and alphas as they were.
        state ?: return
        like.text = context.getString(if (state.liked) R.string.social_liked else R.string.social_like, state.likes)
        comment.text = context.getString(R.string.social_comment, state.comments)
        share.text = context.getString(R.string.social_share, state.shares)
        // Half alpha marks a like or share still in progress, and a post that takes no comments.
        like.alpha = if (state.isLiking()) 0.5f else 1f
        share.alpha = if (state.isSharing()) 0.5f else 1f
        comment.alpha = if (state.canComment()) 1f else 0.5f
    }

    override fun subscribe(owner: LifecycleOwner, vm: SocialPresenter) {
        // Unsubscribing first detaches the previous presenter's observer, so a reused row follows
        // only the new one.
        unsubscribe()
        this.vm = vm
        vm.socialState.observe(owner, observer)
    }

    override fun unsubscribe() {
        vm?.socialState?.removeObserver(observer)
        vm = null
    }
}
