/*
 * Turns the catalog endpoints into ApiResult values: list, create and update products. Each goes
 * through the same safeCall, which maps HTTP and network failures to localized messages.
 */
package uz.moychi.pos.data.catalog

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.CatalogApi
import uz.moychi.pos.api.generated.models.CreateProductDto
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.UpdateProductDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class CatalogRepository @Inject constructor(
    private val catalogApi: CatalogApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun listProducts(): ApiResult<List<ProductDto>> = safeCall { catalogApi.catalogControllerList() }

    suspend fun createProduct(dto: CreateProductDto): ApiResult<ProductDto> =
        safeCall { catalogApi.catalogControllerCreate(dto) }

    /**
     * The API takes the product id as a string, so the UUID is converted with toString.
     */
    suspend fun updateProduct(id: UUID, dto: UpdateProductDto): ApiResult<ProductDto> =
        safeCall { catalogApi.catalogControllerUpdate(id.toString(), dto) }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            // A 2xx reply without a body still counts as a failure here, and its message is built
            // from a null error body, because Retrofit gives an error body only for unsuccessful
            // responses.
            if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        } catch (_: IOException) {
            // Connection and read failures come back as the generic network message instead of
            // being thrown.
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }
}
