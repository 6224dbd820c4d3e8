package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import uz.moychi.pos.api.generated.models.CreateSaleDto
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.api.generated.models.VoidedSaleDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface SalesApi {
    /**
     * Sales history.
     *
     * @return [Response<List<SaleDto>>]
     */
    @GET("v1/sales")
    suspend fun salesControllerListSales(): Response<List<SaleDto>>

    /**
     * @param idempotencyKey value sent in the Idempotency-Key header
     * @return [Response<SaleDto>]
     */
    @POST("v1/sales")
    suspend fun salesControllerCreateSale(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body createSaleDto: CreateSaleDto
    ): Response<SaleDto>

    /**
     * Voids a sale.
     *
     * @return [Response<VoidedSaleDto>]
     */
    @POST("v1/sales/{id}/void")
    suspend fun salesControllerVoidSale(
        @Path("id") id: String
    ): Response<VoidedSaleDto>
}
