package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import uz.moychi.pos.api.generated.models.CreateUnitDto
import uz.moychi.pos.api.generated.models.UnitDto
import uz.moychi.pos.api.generated.models.UpdateUnitDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface UnitsApi {
    /**
     * @return [Response<List<UnitDto>>]
     */
    @GET("v1/units")
    suspend fun unitsControllerList(): Response<List<UnitDto>>

    /**
     * @return [Response<UnitDto>]
     */
    @POST("v1/units")
    suspend fun unitsControllerCreate(
        @Body createUnitDto: CreateUnitDto
    ): Response<UnitDto>

    /**
     * @return [Response<UnitDto>]
     */
    @PATCH("v1/units/{id}")
    suspend fun unitsControllerUpdate(
        @Path("id") id: String,
        @Body updateUnitDto: UpdateUnitDto
    ): Response<UnitDto>

    /**
     * @return [Response<Unit>]
     */
    @DELETE("v1/units/{id}")
    suspend fun unitsControllerRemove(
        @Path("id") id: String
    ): Response<Unit>
}
