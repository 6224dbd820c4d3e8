/*
 * Exposes category list, create, rename and delete as ApiResult values. Names are wrapped in
 * request DTOs and ids are passed as strings. Every call goes through safeCall, which requires a
 * 2xx status with a body.
 */
package uz.moychi.pos.data.categories

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.CategoriesApi
import uz.moychi.pos.api.generated.models.CreateCategoryDto
import uz.moychi.pos.api.generated.models.CategoryDto
import uz.moychi.pos.api.generated.models.UpdateCategoryDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class CategoriesRepository @Inject constructor(
    private val categoriesApi: CategoriesApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun list(): ApiResult<List<CategoryDto>> = safeCall { categoriesApi.categoriesControllerList() }

    suspend fun create(name: String): ApiResult<CategoryDto> =
        safeCall { categoriesApi.categoriesControllerCreate(CreateCategoryDto(name)) }

    suspend fun update(id: String, name: String): ApiResult<CategoryDto> =
        safeCall { categoriesApi.categoriesControllerUpdate(id, UpdateCategoryDto(name)) }

    /** An empty 2xx body (204) counts as success. */
    suspend fun delete(id: String): ApiResult<Unit> = safeCall {
        // safeCall treats a null body as failure, so a successful removal is rewrapped with Unit
        // as its body while the raw response is kept. A non-2xx response passes through unchanged,
        // so its error body still reaches the message: a 204 gives Success(Unit), and a 4xx gives
        // Failure with the server's message.
        val response = categoriesApi.categoriesControllerRemove(id)
        if (response.isSuccessful) Response.success(Unit, response.raw()) else response
    }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            // The status and the body must both be present; otherwise localizedApiErrorMessage
            // reads the error body text.
            if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        } catch (_: IOException) {
            // Network I/O failures become the generic network-error string instead of propagating.
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }
}
