package uk.co.valroro.disciple.core.service.subscription

import io.reactivex.Observable
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

/** The app store's billing service (held by screens that sell content). */
interface BillingService {
    /** The products the account has bought. */
    fun loadOwnedProducts(): Observable<OwnedProductsDto>
}
