package uk.co.valroro.disciple.core.service.subscription.dto

/** The products (by name) the account has bought. */
class OwnedProductsDto(val products: List<String> = emptyList())
