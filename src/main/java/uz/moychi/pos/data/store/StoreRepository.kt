/*
 * Wraps the store and users HTTP endpoints so callers get an ApiResult instead of a Retrofit
 * Response or an IOException. Every public method builds its request, converting the caller's
 * UserDto enums into the request DTO enums. Each then runs the call through safeCall, which
 * returns Success for a successful response with a body and otherwise returns Failure with a
 * localized message.
 */
package uz.moychi.pos.data.store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.StoreApi
import uz.moychi.pos.api.generated.apis.UsersApi
import uz.moychi.pos.api.generated.models.CreateUserDto
import uz.moychi.pos.api.generated.models.StoreDto
import uz.moychi.pos.api.generated.models.UpdateUserStatusDto
import uz.moychi.pos.api.generated.models.UserDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

/** Store profile + user (staff) management. */
@Singleton
class StoreRepository @Inject constructor(
    private val storeApi: StoreApi,
    private val usersApi: UsersApi,
    @ApplicationContext private val context: Context,
) {
    suspend fun getProfile(): ApiResult<StoreDto> = safeCall { storeApi.storeControllerGetProfile() }

    suspend fun listUsers(): ApiResult<List<UserDto>> = safeCall { usersApi.usersControllerList() }

    suspend fun createUser(phone: String, password: String, role: UserDto.Role): ApiResult<UserDto> =
        safeCall {
            usersApi.usersControllerCreate(
                CreateUserDto(
                    phone, password,
                    if (role == UserDto.Role.owner) CreateUserDto.Role.owner else CreateUserDto.Role.employee,
                ),
            )
        }

    suspend fun setUserStatus(id: String, status: UserDto.Status): ApiResult<UserDto> = safeCall {
        usersApi.usersControllerSetStatus(
            id,
            UpdateUserStatusDto(
                if (status == UserDto.Status.active) UpdateUserStatusDto.Status.active
                else UpdateUserStatusDto.Status.disabled,
            ),
        )
    }

    private suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResult<T> = try {
        val response = call()
        val body = response.body()
        // A successful response with a null body, such as a 204, still becomes a Failure.
        if (response.isSuccessful && body != null) {
            ApiResult.Success(body)
        } else {
            ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
        }
    } catch (_: IOException) {
        ApiResult.Failure(context.getString(R.string.error_network))
    }
}
