/*
 * Drives the checkout screen end to end against the test backend. Each test first calls
 * openCheckout, which logs the owner in, stores the access token in the token field, creates
 * products with stock over HTTP and opens the sell screen. The test then taps product tiles, opens
 * payment and confirms. It checks either the receipt number shown afterwards or a localized error
 * string. Some tests then query the backend through call to check the stock or payments that were
 * recorded.
 */
package uz.moychi.pos.checkout

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.moychi.pos.AppTest
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.formatMoney

class CheckoutTest : AppTest() {
    /**
     * Set only by openCheckout and read by call, so call fails with
     * UninitializedPropertyAccessException if it runs before openCheckout.
     */
    private lateinit var token: String

    @Test
    fun sellsTwoProductsForCashAndStockGoesDown() {
        // openCheckout prices Tea at 5000 and Bread at 4000, and returns the product ids in the
        // same order as the pairs.
        val ids = openCheckout("Tea" to 10, "Bread" to 10)
        tap("Tea")
        // After one tap Tea's quantity reads 1; clicking that node leaves an editable field
        // holding "1", whose text is then replaced with 3.
        rule.onNodeWithText("1").performClick()
        rule.onNode(hasSetTextAction() and hasText("1")).performTextReplacement("3")
        click(R.string.action_ok)
        tap("Bread")
        click(R.string.checkout_action_pay)
        // 3 × 5000 for Tea plus 1 × 4000 for Bread gives the expected 19000 total.
        waitFor(formatMoney("19000"))
        confirm()
        waitFor(str(R.string.checkout_receipt_number, "1"))
        val onHand = (call("GET", "v1/stock") as JsonArray).associate { it.s("productId") to it.s("qtyOnHand") }
        // Tea drops from 10 to 7 and Bread from 10 to 9; mapping through ids keeps the result in
        // product order, whatever order v1/stock returns.
        assertEquals(listOf("7", "9"), ids.map { onHand[it] })
    }

    @Test
    fun splitsCashAndCardThenNewSaleByCard() {
        openCheckout("Tea" to 10)
        // Two Teas cost 10000, which the split below covers as 4000 cash plus 6000 card.
        repeat(2) { tap("Tea") }
        click(R.string.checkout_action_pay)
        split("4000", "6000")
        confirm()
        waitFor(str(R.string.checkout_receipt_number, "1"))
        click(R.string.action_new_sale)
        tap("Tea")
        click(R.string.checkout_action_pay)
        click(R.string.payment_card)
        confirm()
        waitFor(str(R.string.checkout_receipt_number, "2"))
        val payments = (call("GET", "v1/sales") as JsonArray).map { sale ->
            sale.jsonObject["payments"]!!.jsonArray.map { it.s("method") to it.s("amount") }
        }
        // The card-only second sale is expected first, so this asserts that v1/sales lists the
        // newest sale first.
        assertEquals(listOf(listOf("card" to "5000"), listOf("cash" to "4000", "card" to "6000")), payments)
    }

    @Test
    fun invalidOrMismatchedAmountShowsItsError() {
        openCheckout("Tea" to 10)
        tap("Tea")
        click(R.string.checkout_action_pay)
        // "abc" is not a number, so the invalid-amount error must appear before any total check.
        split("abc", "1000")
        confirm()
        waitFor(str(R.string.error_checkout_invalid_amount))
        split("1000", "1000")
        confirm()
        // The error arguments are the entered sum (1000 + 1000 = 2000) and the sale total (one
        // Tea, 5000).
        waitFor(str(R.string.error_msg_payments_mismatch, "2000", "5000"))
    }

    @Test
    fun sellingMoreThanOnHandShowsInsufficientStock() {
        openCheckout("Tea" to 2)
        // Three taps ask for 3 Teas while only 2 are on hand; the error arguments are the name,
        // the quantity held and the quantity needed.
        repeat(3) { tap("Tea") }
        click(R.string.checkout_action_pay)
        confirm()
        waitFor(str(R.string.error_msg_insufficient_stock, "Tea", "2", "3"))
    }

    /** Logs the owner in, creates each product (price 5000 for Tea, 4000 otherwise) with its on-hand qty, opens checkout. */
    private fun openCheckout(vararg products: Pair<String, Int>): List<String> {
        val phone = ownerLoggedIn()
        token = accessToken(phone)
        // The unit pcs is created first because every product below names it as both its stock and
        // purchase unit.
        call("POST", "v1/units", """{"name":"pcs"}""")
        val ids = products.map { (name, qty) ->
            val price = if (name == "Tea") 5000 else 4000
            val id = call(
                "POST", "v1/products",
                """{"sku":"$name","name":"$name","stockUnitCode":"pcs","purchaseUnitCode":"pcs","conversion":"1","price":"$price","isLabor":false}""",
            ).s("id")
            // Each product receives a purchase receipt for qty units at cost 1000. The receipt is
            // confirmed in a separate call, and the stock numbers in the tests assume that
            // confirmation.
            val receipt = call("POST", "v1/receipts", """{"lines":[{"productId":"$id","qtyPurchaseUnit":"$qty","unitCost":"1000"}]}""").s("id")
            call("POST", "v1/receipts/$receipt/confirm", "{}")
            id
        }
        click(R.string.sell_title)
        // Waiting for the last product's name makes sure the sell screen has loaded the whole list
        // before any tap.
        waitFor(products.last().first)
        return ids
    }

    private fun tap(name: String) {
        // Searches the unmerged tree so that a name inside a merged tile can still be clicked.
        rule.onNodeWithText(name, useUnmergedTree = true).performClick()
        rule.waitForIdle()
    }

    private fun split(cash: String, card: String) {
        // Turns split mode on only when its hint is missing, so a second call, as in the mismatch
        // test, does not switch it back off.
        if (rule.onAllNodes(hasText(str(R.string.checkout_payment_split_hint))).fetchSemanticsNodes().isEmpty()) {
            click(R.string.checkout_split_toggle)
        }
        rule.onNodeWithText(str(R.string.payment_cash)).performTextReplacement(cash)
        rule.onNodeWithText(str(R.string.payment_card)).performTextReplacement(card)
    }

    private fun confirm() {
        // Scrolls first because the confirm button may lie below the visible part of the payment
        // sheet.
        rule.onNodeWithText(str(R.string.action_confirm_sale)).performScrollTo().performClick()
    }

    /**
     * Sends the body, or no body when it is null, with the stored token and parses the reply as
     * JSON.
     */
    private fun call(method: String, path: String, body: String? = null) = Json.parseToJsonElement(api(method, path, body, token))

    /**
     * Throws if the element is not an object or the field is missing, which fails the test.
     */
    private fun JsonElement.s(name: String) = (this as JsonObject)[name]!!.jsonPrimitive.content
}
