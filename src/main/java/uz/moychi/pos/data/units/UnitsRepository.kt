/*
 * Exposes list, create, rename and delete for units as ApiResult values, with names wrapped in
 * request DTOs and every call routed through one safeCall wrapper.
 */
package uz.moychi.pos.data.units

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.UnitsApi
import uz.moychi.pos.api.generated.models.CreateUnitDto
import uz.moychi.pos.api.generated.models.UnitDto
import uz.moychi.pos.api.generated.models.UpdateUnitDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class UnitsRepository @Inject constructor(
    private val unitsApi: UnitsApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun list(): ApiResult<List<UnitDto>> = safeCall { unitsApi.unitsControllerList() }

    suspend fun create(name: String): ApiResult<UnitDto> =
        safeCall { unitsApi.unitsControllerCreate(CreateUnitDto(name)) }

    suspend fun update(id: String, name: String): ApiResult<UnitDto> =
        safeCall { unitsApi.unitsControllerUpdate(id, UpdateUnitDto(name)) }

    /** An empty 2xx body (204) counts as success. */
    suspend fun delete(id: String): ApiResult<Unit> = safeCall {
        // The removal is rewrapped so that a body-less success passes safeCall's non-null body
        // check; failures keep their original response and error body.
        val response = unitsApi.unitsControllerRemove(id)
        if (response.isSuccessful) Response.success(Unit, response.raw()) else response
    }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val body = response.body()
            // A 2xx status without a body is still a Failure; only a present body gives Success.
            if (response.isSuccessful && body != null) ApiResult.Success(body)
            else ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        } catch (_: IOException) {
            // Only IOException is turned into the network message here.
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }
}
