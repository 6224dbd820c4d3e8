/*
 * Checks reports at three levels. ReportsTest sells through Shop, then reads the reports screen:
 * money figures, the order of top products, the weekly bar colours sampled from a screenshot, and
 * an empty custom range. ReportsLoadTest holds back a slow answer to prove that a newer date range
 * wins. ReportsRulesTest runs the range and weekly-bar helpers at fixed instants, where Tashkent's
 * UTC+5 moves the calendar day.
 */
package uz.moychi.pos.reports

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import uz.moychi.pos.AppTest
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.ReportsApi
import uz.moychi.pos.api.generated.models.ProfitDto
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto
import uz.moychi.pos.api.generated.models.TopProductRowDto
import uz.moychi.pos.data.reports.ReportsRepository
import uz.moychi.pos.saleshistory.Shop
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.reports.ReportsViewModel
import uz.moychi.pos.ui.reports.last30DaysRange
import uz.moychi.pos.ui.reports.last7DaysRange
import uz.moychi.pos.ui.reports.lastMonthRange
import uz.moychi.pos.ui.reports.thisMonthRange
import uz.moychi.pos.ui.reports.thisWeekRange
import uz.moychi.pos.ui.reports.todayRange
import uz.moychi.pos.ui.reports.weeklyBars

/**
 * A fixed 400×900 dp screen keeps the layout, and so the sampled pixel positions, the same on
 * every run.
 */
@Config(qualifiers = "w400dp-h900dp")
class ReportsTest : AppTest() {
    @Test
    fun showsTodaysFiguresWeeklyBarAndTopProductsThenACustomRange() {
        val shop = Shop(this, ownerLoggedIn())
        shop.sell("Bread" to 1, "Tea" to 3)
        shop.sell("Bread" to 1)
        shop.sell("Tea" to 1)
        click(R.string.nav_reports)
        // Revenue is 27000 + 12000 + 5000 = 44000 and cost is (8000 + 9000) + 8000 + 3000 = 28000,
        // so profit is 16000.
        waitFor(str(R.string.format_money_uzs, formatMoney("16000")))
        rule.onNodeWithText(str(R.string.reports_hero_profit_label, str(R.string.reports_period_today))).assertExists()
        // These are the revenue, the cost and the count of three sales.
        listOf(formatMoney("44000"), formatMoney("28000"), "3").forEach { rule.onNodeWithText(it).assertExists() }
        // Tea sold 3 + 1 = 4 and Bread 1 + 1 = 2, and Tea's row must sit higher on screen.
        val top = listOf("Tea" to "4", "Bread" to "2").map { (name, qty) ->
            rule.onNodeWithText(str(R.string.reports_top_product_sold, qty)).assertExists()
            rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top
        }
        assertTrue(top[0] < top[1])

        val view = rule.activity.window.decorView
        // Draws the whole window into a bitmap so bar colours can be read pixel by pixel.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The sample point is 12 dp above each day label, converted to pixels with the screen
        // density.
        val above = 12 * rule.activity.resources.displayMetrics.density
        // All sales happen today in Tashkent, so only today's bar is expected to be drawn in
        // PRIMARY.
        val today = LocalDate.now(ZoneId.of("Asia/Tashkent")).dayOfWeek
        DayOfWeek.entries.forEach { day ->
            val label = rule.onNodeWithText(str(DAY_LABELS[day.ordinal])).fetchSemanticsNode().boundsInWindow
            val barPixel = shot.getPixel(label.center.x.toInt(), (label.top - above).toInt())
            // For each day the pixel is PRIMARY exactly when that day is today.
            assertEquals(day.name, day == today, barPixel == PRIMARY)
        }

        rule.onNodeWithContentDescription(str(R.string.reports_range_custom_cd)).performClick()
        click(R.string.reports_preset_last_month)
        // Formats the confirm label with an empty argument and trims it, leaving the fixed part of
        // the label to match as a substring.
        rule.onNodeWithText(str(R.string.reports_custom_confirm, "").trim(), substring = true).performClick()
        waitFor(str(R.string.reports_no_sales))
        rule.onNodeWithText(str(R.string.reports_hero_profit_label, str(R.string.reports_period_custom))).assertExists()
        rule.onNodeWithText(str(R.string.format_money_uzs, "0")).assertExists()
        // In an empty range the figures show "0", and exactly three nodes are expected to do so.
        rule.onAllNodesWithText("0").assertCountEquals(3)
    }

    private companion object {
        /**
         * Compared directly with Bitmap.getPixel, which returns an ARGB int.
         */
        const val PRIMARY = 0xFF1E6B23.toInt()
        /**
         * Ordered Monday first, so DayOfWeek.ordinal (MONDAY = 0) indexes this list.
         */
        val DAY_LABELS = listOf(
            R.string.reports_day_mon, R.string.reports_day_tue, R.string.reports_day_wed, R.string.reports_day_thu,
            R.string.reports_day_fri, R.string.reports_day_sat, R.string.reports_day_sun,
        )
    }
}

@RunWith(RobolectricTestRunner::class)
class ReportsLoadTest {
    @Test
    fun aLoadThatAnswersLateDoesNotOverwriteTheNewerRange() {
        val januaryAnswer = CompletableDeferred<Unit>()
        // Every summary row's day equals the requested from date. The January call suspends until
        // januaryAnswer completes, so its answer arrives after February's.
        val api = object : ReportsApi {
            override suspend fun reportsControllerSalesSummary(from: String?, to: String?) =
                Response.success(listOf(SalesSummaryRowDto(from!!, "1"))).also { if (from == "2026-01-01") januaryAnswer.await() }
            override suspend fun reportsControllerProfit(from: String?, to: String?) =
                Response.success(ProfitDto("1", "0", "1", "1"))
            override suspend fun reportsControllerTopProducts(from: String?, to: String?) =
                Response.success(emptyList<TopProductRowDto>())
        }
        val model = ReportsViewModel(ReportsRepository(api, ApplicationProvider.getApplicationContext()))
        model.setDateRange("2026-01-01", "2026-01-31")
        model.setDateRange("2026-02-01", "2026-02-28")
        // January's answer is released only after February was requested, and idling the main
        // looper then runs every pending coroutine.
        januaryAnswer.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // Only February's row may remain; the late January answer must be dropped.
        assertEquals(listOf("2026-02-01"), model.uiState.value.salesSummary.map { it.day })
    }
}

class ReportsRulesTest {
    private val now = Instant.parse("2026-03-01T19:30:00Z") // Monday 2 March, 00:30 in Tashkent; Sunday in UTC

    @Test
    fun rangesAreTashkentCalendarDays() {
        // 19:30Z is 00:30 on Monday 2 March in Tashkent, so today is 2 March and the week so far
        // is that single day.
        assertEquals("2026-03-02" to "2026-03-02", todayRange(now))
        assertEquals("2026-03-02" to "2026-03-02", thisWeekRange(now))
        // 18:59Z on 8 March is 23:59 on Sunday in Tashkent, so the week runs Monday 2 to Sunday 8.
        assertEquals("2026-03-02" to "2026-03-08", thisWeekRange(Instant.parse("2026-03-08T18:59:00Z")))
        assertEquals("2026-03-01" to "2026-03-02", thisMonthRange(now))
        // 24 February to 2 March inclusive is 7 days, and 1 February to 2 March (28 + 2) is 30.
        assertEquals("2026-02-24" to "2026-03-02", last7DaysRange(now))
        assertEquals("2026-02-01" to "2026-03-02", last30DaysRange(now))
        assertEquals("2026-02-01" to "2026-02-28", lastMonthRange(now))
    }

    @Test
    fun weeklyBarsAreMondayFirstWithTodayAndFutureMarked() {
        // 19:30Z on 3 March is 00:30 on Wednesday 4 March in Tashkent.
        val wednesday = Instant.parse("2026-03-03T19:30:00Z")
        // The timestamp-form row must be counted on 4 March, and the 1 March row falls before this
        // week, so it is left out.
        val summary = listOf(
            SalesSummaryRowDto("2026-03-02", "1500"),
            SalesSummaryRowDto("2026-03-04T00:00:00.000Z", "700.5"),
            SalesSummaryRowDto("2026-03-01", "99"),
        )
        val bars = weeklyBars(summary, wednesday)
        assertEquals((2..8).map { LocalDate.of(2026, 3, it) }, bars.map { it.date })
        // Days with no row get 0, and toPlainString keeps 700.5 as written.
        assertEquals(listOf("1500", "0", "700.5", "0", "0", "0", "0"), bars.map { it.revenue.toPlainString() })
        // Wednesday is index 2 in a Monday-first week; Thursday to Sunday are the future days.
        assertEquals(listOf(2), bars.indices.filter { bars[it].isToday })
        assertEquals(listOf(3, 4, 5, 6), bars.indices.filter { bars[it].isFuture })
    }
}
