package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import uz.moychi.pos.api.generated.models.CreateUserDto
import uz.moychi.pos.api.generated.models.UpdateUserStatusDto
import uz.moychi.pos.api.generated.models.UserDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface UsersApi {
    /**
     * @return [Response<List<UserDto>>]
     */
    @GET("v1/users")
    suspend fun usersControllerList(): Response<List<UserDto>>

    /**
     * @return [Response<UserDto>]
     */
    @POST("v1/users")
    suspend fun usersControllerCreate(
        @Body createUserDto: CreateUserDto
    ): Response<UserDto>

    /**
     * @return [Response<UserDto>]
     */
    @PATCH("v1/users/{id}/status")
    suspend fun usersControllerSetStatus(
        @Path("id") id: String,
        @Body updateUserStatusDto: UpdateUserStatusDto
    ): Response<UserDto>
}
