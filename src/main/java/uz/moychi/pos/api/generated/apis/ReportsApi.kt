package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import uz.moychi.pos.api.generated.models.ProfitDto
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto
import uz.moychi.pos.api.generated.models.TopProductRowDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface ReportsApi {
    /**
     * Sales summary for the given period.
     *
     * @return [Response<List<SalesSummaryRowDto>>]
     */
    @GET("v1/reports/sales-summary")
    suspend fun reportsControllerSalesSummary(
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Response<List<SalesSummaryRowDto>>

    /**
     * Profit for the given period.
     *
     * @return [Response<ProfitDto>]
     */
    @GET("v1/reports/profit")
    suspend fun reportsControllerProfit(
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Response<ProfitDto>

    /**
     * @return [Response<List<TopProductRowDto>>]
     */
    @GET("v1/reports/top-products")
    suspend fun reportsControllerTopProducts(
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Response<List<TopProductRowDto>>
}
