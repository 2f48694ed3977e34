/*
 * Binds the no-subscription paywall row when invoked. It first wires the fix-subscription button
 * to open the Play Store subscriptions page for the holder's current subscription and binds the
 * item. It then loads the products on the IO dispatcher and shows the free-trial text if any
 * product has a trial of a full day or more. Finally it passes the products to the holder's
 * product view. Everything except the product load runs on the main dispatcher.
 */
package app.immersive.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.immersive.model.NoSubscriptionItem
import app.logging.LogManager
import app.resources.ids.ResourceIds
import app.subscription.SubscriptionStore
import app.view.setOnClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.Period
import uk.co.valroro.theme.widget.text.DTextView

class NoSubscriptionBindAction(private val holder: VerticalPostContentAdapter.NoSubscriptionHolder,
                               private val item: NoSubscriptionItem) : () -> Unit {

    override fun invoke() {
        // The views are touched on the main thread; only loading the products runs off it.
        GlobalScope.launch(Dispatchers.Main) {
            val fixsubs = holder.containerView.findViewById<DTextView>(ResourceIds.paywall_fix_sub_button)

            fixsubs.setOnClick {
                // When subscriptionDetails() returns null the click does nothing, so no store page
                // opens.
                holder.subscriptionDetails()?.also {
                    val urlString = "https://play.google.com/store/account/subscriptions?sku=${it.subscriptionId}&package=${it.packageName}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    holder.containerView.context.startActivity(intent)
                }
            }


            holder.bindProduct(item)
            // The coroutine suspends here. The button and the item are already bound before the
            // products arrive.
            val iiproducts = withContext(Dispatchers.IO) { holder.billingRepository().loadProducts() }

            // This ends up true if at least one product has a trial of one day or more. An empty
            // product list leaves it false, which hides the text.
            var showFreeTrialMessage = false
            iiproducts.forEach { iabProduct ->
                LogManager.log("${SubscriptionStore.tag()}_Immersive : ${iabProduct.productId}||${iabProduct.subscriptionPeriod} || ${iabProduct.freeTrialPeriod}")

                // A missing or empty trial period counts as zero days
                val freeTrialPeriodInt = (if (iabProduct.freeTrialPeriod!=null && iabProduct.freeTrialPeriod!!.isNotEmpty()) {
                    // An ISO-8601 period such as P7D gives 7 days; months and years count
                    // from today.
                    Period(iabProduct.freeTrialPeriod)
                } else {
                    Period(null)
                }).toDurationFrom(null).standardDays.toInt()

                // standardDays truncates, so a trial shorter than a day, such as PT12H, gives 0
                // and does not count. P1W gives 7.
                if (freeTrialPeriodInt > 0) {
                    showFreeTrialMessage = true
                }
            }
            if (showFreeTrialMessage) {
                (holder.containerView.findViewById<TextView>(ResourceIds.paywalltext2)).visibility = View.VISIBLE
            } else {
                (holder.containerView.findViewById<TextView>(ResourceIds.paywalltext2)).visibility = View.GONE
            }

            // The coroutine is already on Main, so this does not change thread.
            // productRepositoryView() must be non-null here or the !! throws.
            withContext(Dispatchers.Main) {
                holder.productRepositoryView()!!.showProducts(iiproducts)
            }
        }
    }
}
