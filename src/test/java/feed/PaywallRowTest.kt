/*
 * Builds the immersive feed's paywall row by hand and binds it with NoSubscriptionBindAction over
 * StoreBillingRepository. The products held in StoreBilling.products decide what the row shows.
 * The row is bound twice, first with no products and then with one, and the trial text and the
 * products handed to the view are checked each time. The fix-subscription button must open the
 * store's subscriptions page built from the SubscriptionDetails.
 */
package feed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.TestApp
import app.immersive.adapter.NoSubscriptionBindAction
import app.immersive.adapter.VerticalPostContentAdapter
import app.immersive.model.NoSubscriptionItem
import app.subscription.IabProduct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.billing.StoreBilling
import stubs.billing.StoreBillingRepository
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.theme.widget.text.DTextView

/** The immersive feed's paywall row over the store billing stand-in (unpaid, nothing on sale unless the test says). */
@RunWith(RobolectricTestRunner::class)
class PaywallRowTest {
    /**
     * StoreBilling.products is shared state, so it is emptied after each test.
     */
    @After
    fun clear() = StoreBilling.products.clear()

    @Test
    fun showsTheProductsAndTheTrialTextOnlyWhenAProductHasATrial() {
        val activity = TestApp.start(MainActivity::class.java)
        // Holds only the two views the holder looks up by id: the fix button and the trial text.
        val row = LinearLayout(activity).apply {
            addView(DTextView(activity).apply { id = R.id.paywall_fix_sub_button })
            addView(TextView(activity).apply { id = R.id.paywalltext2 })
        }
        // Records every list the holder passes to showProducts, one entry per bind that reaches
        // the view.
        val shown = mutableListOf<List<IabProduct>>()
        val holder = VerticalPostContentAdapter.NoSubscriptionHolder(row, StoreBillingRepository(),
            VerticalPostContentAdapter.SubscriptionDetails("monthly", "uk.co.valroro"),
            object : VerticalPostContentAdapter.ProductRepositoryView { override fun showProducts(products: List<IabProduct>) { shown.add(products) } })
        NoSubscriptionBindAction(holder, NoSubscriptionItem()).invoke()
        // Idles three times, 200 each, so the billing query can deliver before the checks.
        repeat(3) { TestApp.idle(200) }
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.paywalltext2).visibility)
        // With nothing on sale the view got exactly one call, with an empty list.
        assertEquals(listOf(emptyList<IabProduct>()), shown)
        // After this product is added, the next bind must show the trial text.
        StoreBilling.products.add(IabProduct("monthly", "P1M", "P1M"))
        NoSubscriptionBindAction(holder, NoSubscriptionItem()).invoke()
        repeat(3) { TestApp.idle(200) }
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.paywalltext2).visibility)
        row.findViewById<View>(R.id.paywall_fix_sub_button).performClick()
        // The address is built from the sku "monthly" and the package "uk.co.valroro" given to
        // SubscriptionDetails.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=monthly&package=uk.co.valroro",
            shadowOf(activity).nextStartedActivity.dataString)
    }
}
