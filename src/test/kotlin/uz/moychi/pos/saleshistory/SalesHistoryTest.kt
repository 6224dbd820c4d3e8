/*
 * Tests the sales history screen and its pure helpers, and provides the Shop fixture that
 * ReportsTest reuses. Shop creates Tea and Bread with 10 of each over HTTP and sells for exact
 * cash; openFirstSale builds on it to open receipt 1. The UI tests check the list with paid totals
 * per filter, voiding a sale by holding a button, and sharing the receipt as a PDF.
 * SalesHistoryRulesTest checks filteredBy and paidSummary on fixed instants in Tashkent time.
 */
package uz.moychi.pos.saleshistory

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import java.io.File
import java.math.BigDecimal
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uz.moychi.pos.AppTest
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.stubs.ShadowPdfDocument
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.saleshistory.DateRangeFilter
import uz.moychi.pos.ui.saleshistory.filteredBy
import uz.moychi.pos.ui.saleshistory.paidSummary

class SalesHistoryTest : AppTest() {
    private val receipt1 get() = str(R.string.sales_receipt_number, "1")

    @Test
    fun listsTodaysSalesWithPaidCountAndSumInEachFilter() {
        val shop = Shop(this, ownerLoggedIn())
        shop.sell("Bread" to 1, "Tea" to 3)
        shop.sell("Bread" to 1)
        // The third sale (one Tea, 5000) is voided over HTTP, using the id that sell returns.
        shop.call("POST", "v1/sales/${shop.sell("Tea" to 1)}/void")
        click(R.string.nav_sales)
        // Only the two paid sales count: 27000 + 12000 = 39000.
        val summary = str(R.string.sales_summary_count_total, 2, formatMoney("39000"))
        waitFor(summary)
        rule.onNodeWithText("${str(R.string.reports_range_today)}: ").assertExists()
        // Receipt 1 is 12000 for Bread plus 3 × 5000 for Tea.
        row("1", "27000", R.string.sale_status_paid)
        row("2", "12000", R.string.sale_status_paid)
        row("3", "5000", R.string.sale_status_void)
        // All sales happen today, so the week and month filters show the same summary.
        for (range in listOf(R.string.reports_range_this_week, R.string.reports_range_this_month)) {
            click(range)
            rule.onNodeWithText("${str(range)}: ").assertExists()
            rule.onNodeWithText(summary).assertExists()
        }
    }

    @Test
    fun ownerVoidsSaleByHoldingAndItsStockReturns() {
        val shop = openFirstSale()
        rule.onNodeWithText(str(R.string.action_void_sale)).performScrollTo().performClick()
        // Presses without releasing, and advancing the clock 1500 ms completes the hold.
        rule.onNodeWithText(str(R.string.action_hold_to_void)).performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(1500)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(str(R.string.sale_status_void)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(str(R.string.action_void_sale)).assertDoesNotExist()
        // Voiding returns the sold Bread and Tea, so both go back to 10.
        assertEquals(listOf("10", "10"), shop.onHand())
        rule.onNodeWithContentDescription(str(R.string.action_back_cd)).performClick()
        row("1", "27000", R.string.sale_status_void)
        // With the only sale voided, the summary shows zero sales for "0".
        rule.onNodeWithText(str(R.string.sales_summary_count_total, 0, "0")).assertExists()
    }

    @Test
    fun sharesReceiptPdfFromCacheThroughChooser() {
        openFirstSale()
        rule.onNodeWithContentDescription(str(R.string.action_share)).performClick()
        // Exactly one file must have been written under cache/receipts.
        val file = File(rule.activity.cacheDir, "receipts").listFiles()!!.single()
        // A PDF file starts with the bytes %PDF.
        assertEquals("%PDF", file.readBytes().decodeToString(0, 4))
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        // The stream extra must be the URI that this FileProvider authority gives for the cached
        // file.
        val uri = FileProvider.getUriForFile(rule.activity, "uz.moychi.pos.fileprovider", file)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // ShadowPdfDocument records the rendered pages and texts; a page that differs from an
        // all-white bitmap shows that something was drawn.
        val page = ShadowPdfDocument.lastPages.single()
        val blank = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        assertFalse(page.sameAs(blank))
        val total = str(R.string.format_money_uzs, formatMoney("27000"))
        assertTrue(ShadowPdfDocument.lastTexts.containsAll(listOf(receipt1, str(R.string.checkout_total), total)))
    }

    /**
     * A single node must carry the receipt number, the total and the status together.
     */
    private fun row(no: String, total: String, status: Int) = rule.onNode(
        hasText(str(R.string.sales_receipt_number, no)) and hasText(formatMoney(total)) and hasText(str(status)),
    ).assertExists()

    /** Sells Bread + 3 Tea (27000) over HTTP, then opens its receipt in the history. */
    private fun openFirstSale(): Shop {
        val shop = Shop(this, ownerLoggedIn())
        shop.sell("Bread" to 1, "Tea" to 3)
        click(R.string.nav_sales)
        waitFor(receipt1)
        rule.onNodeWithText(receipt1).performClick()
        rule.waitForIdle()
        return shop
    }
}

class SalesHistoryRulesTest {
    /**
     * Only createdAt, total and status vary; the id is a new random UUID each time.
     */
    private fun sale(createdAt: String, total: String, status: SaleDto.Status = SaleDto.Status.paid) =
        SaleDto(UUID.randomUUID(), "1", createdAt, status, total, emptyList(), emptyList())

    @Test
    fun filtersByTashkentDayAndSumsPaidSalesOnly() {
        val now = Instant.parse("2026-03-01T19:30:00Z") // Monday 2 March, 00:30 in Tashkent
        // In Tashkent these are 00:10 on 2 March, 23:50 on Sunday 1 March, a void at 00:20 on 2
        // March, 23:50 on 28 February, and a time that cannot be parsed.
        val sales = listOf(
            sale("2026-03-01T19:10:00Z", "1000.50"),
            sale("2026-03-01T18:50:00Z", "2000"),
            sale("2026-03-01T19:20:00Z", "4000", SaleDto.Status.void_),
            sale("2026-02-28T18:50:00Z", "8000"),
            sale("not a time", "16000"),
        )
        // Today and this week (starting Monday 2 March) both hold only the 1000.50 sale, because
        // the void is left out.
        assertEquals(1 to BigDecimal("1000.50"), sales.filteredBy(DateRangeFilter.TODAY, now).paidSummary())
        assertEquals(1 to BigDecimal("1000.50"), sales.filteredBy(DateRangeFilter.THIS_WEEK, now).paidSummary())
        // The month adds the 1 March sale, giving 1000.50 + 2000 = 3000.50; the February sale and
        // the unparseable one are excluded.
        assertEquals(2 to BigDecimal("3000.50"), sales.filteredBy(DateRangeFilter.THIS_MONTH, now).paidSummary())
    }
}

/** An owner's store set up over HTTP: Tea (price 5000, cost 3000) and Bread (12000, cost 8000), 10 of each. */
internal class Shop(private val test: AppTest, phone: String) {
    private val prices = mapOf("Tea" to 5000, "Bread" to 12000)
    private val token = test.accessToken(phone)
    /**
     * Maps each name to its cost, creates the product at its price using unit Dona, receives and
     * confirms 10 at that cost, and keeps the new id in place of the cost.
     */
    private val ids = mapOf("Tea" to 3000, "Bread" to 8000).mapValues { (name, cost) ->
        val id = call(
            "POST", "v1/products",
            """{"sku":"$name","name":"$name","stockUnitCode":"Dona","purchaseUnitCode":"Dona","conversion":"1","price":"${prices[name]}","isLabor":false}""",
        ).s("id")
        val receipt = call("POST", "v1/receipts", """{"lines":[{"productId":"$id","qtyPurchaseUnit":"10","unitCost":"$cost"}]}""").s("id")
        call("POST", "v1/receipts/$receipt/confirm", "{}")
        id
    }

    /** Sells the (name, qty) lines for cash; returns the sale's id. */
    fun sell(vararg lines: Pair<String, Int>): String {
        // Paid in full as one cash payment, for example Bread + 3 Tea = 12000 + 15000 = 27000.
        val total = lines.sumOf { (name, qty) -> prices.getValue(name) * qty }
        // joinToString's prefix and postfix wrap the line objects into the full sale JSON.
        val body = lines.joinToString(",", """{"lines":[""", """],"payments":[{"method":"cash","amount":"$total"}]}""") { (name, qty) ->
            """{"productId":"${ids[name]}","qty":"$qty"}"""
        }
        return call("POST", "v1/sales", body).s("id")
    }

    /**
     * Values come back in the order v1/stock lists them.
     */
    fun onHand(): List<String> = (call("GET", "v1/stock") as JsonArray).map { it.s("qtyOnHand") }

    fun call(method: String, path: String, body: String? = null) =
        Json.parseToJsonElement(test.api(method, path, body, token, UUID.randomUUID().toString()))

    /**
     * Throws if the element is not an object or the field is missing.
     */
    private fun JsonElement.s(name: String) = jsonObject[name]!!.jsonPrimitive.content
}
