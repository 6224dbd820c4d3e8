package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.moychi.pos.api.generated.models.CheckoutDto
import uz.moychi.pos.api.generated.models.CheckoutResponseDto
import uz.moychi.pos.api.generated.models.PlanPricesDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface BillingApi {
    /**
     * Returns current plan prices.
     *
     * @return [Response<PlanPricesDto>]
     */
    @GET("v1/billing/plans")
    suspend fun billingControllerGetPlans(): Response<PlanPricesDto>

    /**
     * Creates a checkout to pay for a plan.
     *
     * @return [Response<CheckoutResponseDto>]
     */
    @POST("v1/billing/checkout")
    suspend fun billingControllerCheckout(
        @Body checkoutDto: CheckoutDto
    ): Response<CheckoutResponseDto>
}
