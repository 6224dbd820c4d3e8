package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uz.moychi.pos.api.generated.models.CreateReceiptDto
import uz.moychi.pos.api.generated.models.ReceiptDto
import uz.moychi.pos.api.generated.models.StoreStockDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface InventoryApi {
    /**
     * Stock for this store.
     *
     * @return [Response<List<StoreStockDto>>]
     */
    @GET("v1/stock")
    suspend fun inventoryControllerStock(): Response<List<StoreStockDto>>

    /**
     * Lists stock-in receipts.
     *
     * @return [Response<List<ReceiptDto>>]
     */
    @GET("v1/receipts")
    suspend fun inventoryControllerReceipts(): Response<List<ReceiptDto>>

    /**
     * Records a stock-in.
     *
     * @return [Response<ReceiptDto>]
     */
    @POST("v1/receipts")
    suspend fun inventoryControllerCreateReceipt(
        @Body createReceiptDto: CreateReceiptDto
    ): Response<ReceiptDto>

    /**
     * @return [Response<ReceiptDto>]
     */
    @POST("v1/receipts/{id}/confirm")
    suspend fun inventoryControllerConfirmReceipt(
        @Path("id") id: String
    ): Response<ReceiptDto>

    /**
     * @return [Response<ReceiptDto>]
     */
    @POST("v1/receipts/{id}/void")
    suspend fun inventoryControllerVoidReceipt(
        @Path("id") id: String
    ): Response<ReceiptDto>
}
