/*
 * Fetches three reports (sales summary, top products and profit) from ReportsApi and wraps each
 * Retrofit response in an ApiResult through one private safeCall helper. Each report takes
 * optional from/to strings. The helper runs the request and returns Success only when the response
 * succeeds and has a body. Otherwise it returns a Failure whose message is localized from the
 * error body, or a network-error string on IOException.
 */
package uz.moychi.pos.data.reports

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.ReportsApi
import uz.moychi.pos.api.generated.models.ProfitDto
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto
import uz.moychi.pos.api.generated.models.TopProductRowDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class ReportsRepository @Inject constructor(
    private val reportsApi: ReportsApi,
    @ApplicationContext private val context: Context,
) {
    /**
     * Both bounds default to null and are passed unchanged to the API call, so callers may give
     * one, both or neither.
     */
    suspend fun salesSummary(
        from: String? = null,
        to: String? = null,
    ): ApiResult<List<SalesSummaryRowDto>> = safeCall { reportsApi.reportsControllerSalesSummary(from, to) }

    suspend fun topProducts(
        from: String? = null,
        to: String? = null,
    ): ApiResult<List<TopProductRowDto>> = safeCall { reportsApi.reportsControllerTopProducts(from, to) }

    suspend fun profit(
        from: String? = null,
        to: String? = null,
    ): ApiResult<ProfitDto> = safeCall { reportsApi.reportsControllerProfit(from, to) }

    // Maps unsuccessful responses and network errors to a localized failure message.
    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> =
        try {
            val response = call()
            val body = response.body()
            // A successful status with no body (for example 204) still becomes a Failure, because
            // Success needs a non-null value.
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body)
            } else {
                val message =
                    localizedApiErrorMessage(context, response.errorBody()?.string())
                ApiResult.Failure(message)
            }
        } catch (_: IOException) {
            ApiResult.Failure(context.getString(R.string.error_network))
        }
}
