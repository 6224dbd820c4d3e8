/*
 * Creates, lists and voids sales through SalesApi and turns each Retrofit response into an
 * ApiResult with a private safeCall helper. The helper gives Success only for a successful
 * response with a non-null body. Other responses become a Failure carrying a message localized
 * from the error body. An IOException becomes the network-error string.
 */
package uz.moychi.pos.data.sales

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.SalesApi
import uz.moychi.pos.api.generated.models.CreateSaleDto
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.api.generated.models.VoidedSaleDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class SalesRepository @Inject constructor(
    private val salesApi: SalesApi,
    @ApplicationContext private val context: Context,
) {
    /**
     * The caller supplies the idempotency key, which is forwarded unchanged with the DTO, so
     * creating and reusing it stays the caller's job.
     */
    suspend fun createSale(
        idempotencyKey: String,
        dto: CreateSaleDto,
    ): ApiResult<SaleDto> = safeCall { salesApi.salesControllerCreateSale(idempotencyKey, dto) }

    suspend fun listSales(): ApiResult<List<SaleDto>> = safeCall { salesApi.salesControllerListSales() }

    suspend fun voidSale(id: String): ApiResult<VoidedSaleDto> = safeCall { salesApi.salesControllerVoidSale(id) }

    // Maps unsuccessful responses and network errors to a localized failure message.
    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> =
        try {
            val response = call()
            val body = response.body()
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
