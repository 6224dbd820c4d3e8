/*
 * Wraps the inventory endpoints for stock and goods receipts so callers get an ApiResult instead
 * of a Retrofit Response or a thrown network error. Every public method sends its request through
 * safeCall, which turns a successful response with a body into Success and anything else into
 * Failure with a localized message.
 */
package uz.moychi.pos.data.inventory

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.InventoryApi
import uz.moychi.pos.api.generated.models.CreateReceiptDto
import uz.moychi.pos.api.generated.models.ReceiptDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class InventoryRepository @Inject constructor(
    private val inventoryApi: InventoryApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun listStock(): ApiResult<List<StoreStockDto>> = safeCall { inventoryApi.inventoryControllerStock() }

    suspend fun listReceipts(): ApiResult<List<ReceiptDto>> = safeCall { inventoryApi.inventoryControllerReceipts() }

    suspend fun createReceipt(dto: CreateReceiptDto): ApiResult<ReceiptDto> =
        safeCall { inventoryApi.inventoryControllerCreateReceipt(dto) }

    suspend fun confirmReceipt(id: String): ApiResult<ReceiptDto> =
        safeCall { inventoryApi.inventoryControllerConfirmReceipt(id) }

    suspend fun voidReceipt(id: String): ApiResult<ReceiptDto> =
        safeCall { inventoryApi.inventoryControllerVoidReceipt(id) }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            // A successful status with no body, such as 204, still yields Failure; the message is
            // then built from a null error body, since Retrofit sets errorBody only on
            // unsuccessful responses.
            if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        } catch (_: IOException) {
            // Only IOException, such as a lost connection or timeout, maps to the generic network
            // error; any other exception, including coroutine cancellation, reaches the caller.
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }
}
