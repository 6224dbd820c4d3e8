package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import uz.moychi.pos.api.generated.models.CategoryDto
import uz.moychi.pos.api.generated.models.CreateCategoryDto
import uz.moychi.pos.api.generated.models.UpdateCategoryDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface CategoriesApi {
    /**
     * @return [Response<List<CategoryDto>>]
     */
    @GET("v1/categories")
    suspend fun categoriesControllerList(): Response<List<CategoryDto>>

    /**
     * @return [Response<CategoryDto>]
     */
    @POST("v1/categories")
    suspend fun categoriesControllerCreate(
        @Body createCategoryDto: CreateCategoryDto
    ): Response<CategoryDto>

    /**
     * @return [Response<CategoryDto>]
     */
    @PATCH("v1/categories/{id}")
    suspend fun categoriesControllerUpdate(
        @Path("id") id: String,
        @Body updateCategoryDto: UpdateCategoryDto
    ): Response<CategoryDto>

    /**
     * @return [Response<Unit>]
     */
    @DELETE("v1/categories/{id}")
    suspend fun categoriesControllerRemove(
        @Path("id") id: String
    ): Response<Unit>
}
