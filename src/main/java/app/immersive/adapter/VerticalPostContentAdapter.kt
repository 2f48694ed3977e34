package app.immersive.adapter

import android.net.Uri
import app.immersive.model.NoSubscriptionItem
import app.subscription.BillingRepository
import app.subscription.IabProduct
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.ExoPlayerViewHelper

/** The immersive feed's rows: a video row and the paywall row. */
class VerticalPostContentAdapter {
    /**
     * The paywall row shown to an unpaid user: its products from the store's billing, and the current
     * subscription (if any) that "fix subscription" opens in the store.
     */
    class NoSubscriptionHolder(val containerView: View, private val billing: BillingRepository,
                               private val subscription: SubscriptionDetails?, private val productsView: ProductRepositoryView?) :
        RecyclerView.ViewHolder(containerView) {
        fun subscriptionDetails() = subscription
        fun billingRepository() = billing
        fun productRepositoryView() = productsView
        var item: NoSubscriptionItem? = null
            private set

        fun bindProduct(item: NoSubscriptionItem) {
            this.item = item
        }
    }

    class SubscriptionDetails(val subscriptionId: String, val packageName: String)

    /** Shows the products on sale. */
    interface ProductRepositoryView {
        fun showProducts(products: List<IabProduct>)
    }

    /** A video row: the video it plays and the player helper attached to it. */
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view), ToroPlayer {
        private var uri: Uri? = null
        private var helper: ExoPlayerViewHelper? = null

        fun setUri(uri: Uri) {
            this.uri = uri
        }

        fun uriOf(): Uri? = uri

        fun attachPlayer(helper: ExoPlayerViewHelper) {
            this.helper = helper
        }

        fun currentPlayer(): ExoPlayerViewHelper? = helper
    }
}
