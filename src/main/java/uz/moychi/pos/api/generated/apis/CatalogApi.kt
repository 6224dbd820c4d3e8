package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.moychi.pos.api.generated.models.CreateProductDto
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.UpdateProductDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface CatalogApi {
    /**
     * Lists products.
     *
     * @return [Response<List<ProductDto>>]
     */
    @GET("v1/products")
    suspend fun catalogControllerList(): Response<List<ProductDto>>

    /**
     * Maps a barcode to a product.
     *
     * @return [Response<ProductDto>]
     */
    @GET("v1/products/lookup")
    suspend fun catalogControllerLookup(
        @Query("barcode") barcode: String
    ): Response<ProductDto>

    /**
     * @return [Response<ProductDto>]
     */
    @POST("v1/products")
    suspend fun catalogControllerCreate(
        @Body createProductDto: CreateProductDto
    ): Response<ProductDto>

    /**
     * @return [Response<ProductDto>]
     */
    @PATCH("v1/products/{id}")
    suspend fun catalogControllerUpdate(
        @Path("id") id: String,
        @Body updateProductDto: UpdateProductDto
    ): Response<ProductDto>
}
