/*
 * Retrofit description of the company card request, with the Gson-mapped types of its reply: the
 * company with its images, documents, products, cart count and an optional action.
 */
package ru.evdalio.ujin20.feature.market.api

import com.google.gson.annotations.SerializedName
import entities.ActionType
import retrofit2.http.GET
import retrofit2.http.Query
import ru.evdalio.network.entity.ApiResponse

/** The market company card: the one call the company screen makes. */
interface MarketCompanyApi {
    /**
     * Requests market/company with the id as a query parameter; the reply is wrapped in
     * ApiResponse, whose error code callers check.
     */
    @GET("market/company")
    suspend fun company(@Query("id") id: Long): ApiResponse<Company>
}

class Company(
    val id: Long,
    val name: String?,
    val logo: String?,
    val images: List<String>?,
    val action: CompanyAction?,
    val description: String?,
    val documents: List<CompanyDocument>?,
    val address: String?,
    val products: List<CompanyProduct>?,
    /** Offers of this company already in the cart. */
    @SerializedName("cart_count") val cartCount: Int,
)

class CompanyAction(@SerializedName("type") val typeKey: String?, val title: String?, val value: String?) {
    /**
     * Computed again through ActionType.of from typeKey on every read; nothing is cached.
     */
    val type: ActionType
        get() = ActionType.of(typeKey)
}

class CompanyDocument(val name: String, val url: String)

class CompanyProduct(val name: String, val category: String, val price: String?, val url: String?)
