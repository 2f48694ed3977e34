package uk.co.valroro.disciple.backend.service.subscription

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

interface BillingServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): BillingServiceRetrofit = retrofit.create(BillingServiceRetrofit::class.java)
    }

    @GET("/api/v2/account/owned_products")
    fun loadOwnedProducts(): Observable<OwnedProductsDto>
}
