/*
 * Runs Compose UI tests of the stock screens. Each test first creates an owner and keeps that
 * owner's access token, then seeds products, receipts or a sale over the HTTP API with that token,
 * and finally checks on-hand counts, receipt status and error texts through the UI after openStock
 * logs in. owner() must run before any API helper, because the token field is set only there.
 */
package uz.moychi.pos.stock

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import uz.moychi.pos.AppTest
import uz.moychi.pos.R

class StockTest : AppTest() {
    /**
     * Set by owner(); being lateinit, any post() made before owner() throws instead of sending an
     * unauthenticated request.
     */
    private lateinit var token: String

    @Test
    fun receiptConfirmRaisesAndVoidLowersOnHand() {
        val phone = owner()
        // Tea's purchase unit is Litr and Sugar's is Dona, so each line's fields can be found by a
        // label that includes its unit.
        product("Tea", 12, purchaseUnit = "Litr")
        product("Sugar", 6)
        openStock(phone, "Tea")
        rule.onNodeWithContentDescription(str(R.string.stock_new_receipt_cd)).performClick()
        addLine("Tea")
        addLine("Sugar")
        // Replace puts the value in place of whatever the quantity field holds; input would append
        // to it.
        fill(R.string.stock_line_purchase_unit, "Litr", "2", replace = true)
        fill(R.string.stock_cost_box_label, "Litr", "12000")
        fill(R.string.stock_line_purchase_unit, "Dona", "3", replace = true)
        fill(R.string.stock_cost_box_label, "Dona", "600")
        rule.onNodeWithText(str(R.string.action_create_receipt)).performScrollTo().performClick()
        waitFor(str(R.string.stock_on_hand_header))
        click(R.string.stock_receipts_header)
        click(R.string.action_confirm)
        waitFor(str(R.string.receipt_status_confirmed))
        click(R.string.stock_on_hand_header)
        // The expected on-hand is purchase quantity times conversion: Tea 2 × 12 = 24, Sugar 3 × 6
        // = 18.
        shown("24", "18")
        click(R.string.stock_receipts_header)
        voidReceipt()
        shown(str(R.string.receipt_status_void))
        rule.onNodeWithContentDescription(str(R.string.action_back_cd)).performClick()
        click(R.string.stock_on_hand_header)
        // Voiding takes both products back to zero, so exactly two nodes must read "0"; any other
        // "0" on screen would break this count.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("0").fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText("24").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "ru")
    fun voidAfterPartWasSoldShowsOversell() {
        val phone = owner()
        val tea = product("Tea", 12)
        // One purchase unit at conversion 12 gives 12 on hand.
        receipt(tea to 1)
        // Selling 5 at price 1000 is paid with 5000 in cash, which leaves 12 − 5 = 7. A fresh
        // random idempotency key keeps the sale from being treated as a repeat.
        post("v1/sales", """{"lines":[{"productId":"$tea","qty":"5"}],"payments":[{"method":"cash","amount":"5000"}]}""", UUID.randomUUID().toString())
        openStock(phone, "Tea")
        shown("7")
        click(R.string.stock_receipts_header)
        voidReceipt()
        // Voiding would remove 12 while only 7 are left, so the message gets the product, the 7 on
        // hand and the 12.
        waitFor(str(R.string.error_msg_void_oversell, "Tea", "7", "12"))
        // The failed void must leave the receipt confirmed.
        rule.onNodeWithText(str(R.string.receipt_status_confirmed)).assertExists()
    }

    @Test
    fun receiptWithoutLinesOrWithBadCostShowsItsError() {
        val phone = owner()
        product("Tea", 1)
        openStock(phone, "Tea")
        rule.onNodeWithContentDescription(str(R.string.stock_new_receipt_cd)).performClick()
        // Creating with no lines must be refused before any line exists.
        click(R.string.action_create_receipt)
        waitFor(str(R.string.error_stock_missing_lines))
        addLine("Tea")
        // The cost field gets "abc" appended, which is not a number, so the second create fails
        // with the invalid-lines error.
        fill(R.string.stock_cost_box_label, "Dona", "abc")
        rule.onNodeWithText(str(R.string.action_create_receipt)).performScrollTo().performClick()
        waitFor(str(R.string.error_stock_invalid_lines))
        // The form stays open after a failed create.
        rule.onNodeWithText(str(R.string.stock_title_new_receipt)).assertExists()
    }

    @Test
    fun lowStockMarkOnlyUnderThreshold() {
        val phone = owner()
        // Tea: 4 × 1 = 4, which is under 5, so it is marked. Sugar: 1 × 5 = 5, which equals its
        // threshold and is not marked. Exactly one warning shows that the mark needs a value
        // strictly below the threshold.
        receipt(product("Tea", 1, threshold = 5) to 4, product("Sugar", 5, threshold = 5) to 1)
        openStock(phone, "Tea")
        shown("4", "5")
        assertEquals(1, rule.onAllNodesWithText(str(R.string.stock_low_stock_warning)).fetchSemanticsNodes().size)
    }

    private fun owner(): String = signUp().also { phone ->
        token = accessToken(phone)
    }

    /**
     * A null threshold makes the template write a bare null into the JSON, and any other value is
     * written as a quoted string. trimMargin removes the margin bar from the second line. The
     * stock unit is always Dona, and the new product's id is returned.
     */
    private fun product(name: String, conversion: Int, purchaseUnit: String = "Dona", threshold: Int? = null): String = parse(
        post(
            "v1/products",
            """{"sku":"$name","name":"$name","stockUnitCode":"Dona","purchaseUnitCode":"$purchaseUnit","conversion":"$conversion",
            |"price":"1000","isLabor":false,"lowStockThreshold":${threshold?.let { "\"$it\"" }}}""".trimMargin(),
        ),
        "id",
    )

    /** Creates and confirms a receipt of [lines] (product id to purchase-unit qty) at cost 1200. */
    private fun receipt(vararg lines: Pair<String, Int>) {
        // Every line costs 1200, and the lines are joined into one JSON array.
        val body = lines.joinToString(",") { """{"productId":"${it.first}","qtyPurchaseUnit":"${it.second}","unitCost":"1200"}""" }
        val id = parse(post("v1/receipts", """{"lines":[$body]}"""), "id")
        // Confirming right after creating puts the stock on hand before the UI is opened.
        post("v1/receipts/$id/confirm", "{}")
    }

    private fun post(path: String, body: String, idempotencyKey: String? = null) = api("POST", path, body, token, idempotencyKey)

    /**
     * Throws if the reply is not an object or has no such field.
     */
    private fun parse(json: String, field: String) = Json.parseToJsonElement(json).jsonObject[field]!!.jsonPrimitive.content

    private fun openStock(phone: String, product: String) {
        logIn(phone)
        // The owner role text appearing is the sign that the home screen has loaded.
        waitFor(str(R.string.role_owner))
        click(R.string.nav_stock)
        // Waiting for the product name makes sure the stock list has loaded.
        waitFor(product)
    }

    private fun addLine(name: String) {
        rule.onNodeWithText(str(R.string.action_add)).performScrollTo().performClick()
        waitFor(name)
        // onNodeWithText fails if more than one node matches, so the name must be unique on screen
        // when it is picked.
        rule.onNodeWithText(name).performClick()
        // Lets the new line's fields appear before fill looks them up.
        rule.waitForIdle()
    }

    private fun fill(label: Int, unit: String, value: String, replace: Boolean = false) {
        // The field is found by its label resource formatted with the unit, for example the cost
        // label for "Dona".
        val field = rule.onNodeWithText(str(label, unit)).performScrollTo()
        if (replace) field.performTextReplacement(value) else field.performTextInput(value)
    }

    private fun shown(vararg texts: String) = texts.forEach { t ->
        rule.waitUntil(10_000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun voidReceipt() {
        // Opens the receipt by its no-supplier text; the receipts that these tests create have no
        // supplier.
        click(R.string.stock_no_supplier)
        rule.onNodeWithText(str(R.string.action_void_receipt)).performScrollTo().performClick()
        // Voiding takes two clicks: the void-receipt button, then the action_void button.
        click(R.string.action_void)
    }
}
