package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.GET
import uz.moychi.pos.api.generated.models.StoreDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface StoreApi {
    /**
     * Store profile.
     *
     * @return [Response<StoreDto>]
     */
    @GET("v1/store")
    suspend fun storeControllerGetProfile(): Response<StoreDto>
}
