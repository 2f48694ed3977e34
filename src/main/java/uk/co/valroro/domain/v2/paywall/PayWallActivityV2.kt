/*
 * Builds the paywall screen in code: a title, then one button for each product the store billing
 * repository returns. A button's tap tries that product's purchase. Success returns an OK result
 * with the purchased flag set to true; failure stays on the screen.
 */
package uk.co.valroro.domain.v2.paywall

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.data.remote.repository.paywall.PaywallRepository
import stubs.billing.StoreBillingRepository
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import javax.inject.Inject

/** The offer to subscribe: the store's products, one button each; a completed purchase ends the screen with [PurchaseActivityV2.purchasedExtraKey]. */
class PayWallActivityV2 : BaseActionBarActivity() {

    @Inject
    lateinit var paywallRepository: PaywallRepository

    private val billing = StoreBillingRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The object graph fills paywallRepository before the base onCreate runs.
        DiscipleApplication.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.paywall_title); setPadding(32, 32, 32, 32) })
            // Products are read once, when the screen is created. An empty result leaves only the
            // title.
            billing.loadProducts().forEach { product ->
                addView(Button(context).apply {
                    text = getString(R.string.paywall_buy, product.productId)
                    setOnClickListener { buy(product.productId) }
                })
            }
        })
    }

    private fun buy(productId: String) {
        if (billing.purchase(productId)) {
            // The caller reads this extra from the result of its request.
            setResult(RESULT_OK, Intent().putExtra(PurchaseActivityV2.purchasedExtraKey, true))
            finish()
        } else {
            // After a failed purchase the screen stays open, so another product can be tried.
            showToast(R.string.paywall_not_bought)
        }
    }
}
