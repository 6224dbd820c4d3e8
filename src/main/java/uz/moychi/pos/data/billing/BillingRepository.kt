/*
 * Wraps the billing endpoints so that callers receive an ApiResult instead of a raw Retrofit
 * response or a thrown network error.
 */
package uz.moychi.pos.data.billing

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.BillingApi
import uz.moychi.pos.api.generated.models.CheckoutDto
import uz.moychi.pos.api.generated.models.CheckoutResponseDto
import uz.moychi.pos.api.generated.models.PlanPricesDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class BillingRepository @Inject constructor(
    private val billingApi: BillingApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun getPlanPrices(): ApiResult<PlanPricesDto> = safeCall { billingApi.billingControllerGetPlans() }

    /**
     * Wraps the chosen plan in a CheckoutDto body; monthly is the only plan CheckoutDto accepts.
     */
    suspend fun checkout(plan: CheckoutDto.Plan): ApiResult<CheckoutResponseDto> =
        safeCall { billingApi.billingControllerCheckout(CheckoutDto(plan)) }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            // Success needs both a 2xx status and a decoded body; in any other case the error body
            // text, which may be null, becomes a localized message.
            if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        } catch (_: IOException) {
            // Only IOException is mapped to the network-error string; any other exception thrown
            // by call reaches the caller.
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }
}
