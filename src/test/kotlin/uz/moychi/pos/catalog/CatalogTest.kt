package uz.moychi.pos.catalog

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import uz.moychi.pos.AppTest
import uz.moychi.pos.R

class CatalogTest : AppTest() {
    /**
     * A field is found by its label text together with the set-text action, so the same text shown
     * elsewhere as a plain label does not match.
     */
    private fun field(label: Int) = rule.onNode(hasSetTextAction() and hasText(str(label)))

    /**
     * Scrolls the node into view first, for buttons that may lie off screen in a scrolled form.
     */
    private fun scrollClick(id: Int) {
        rule.onNodeWithText(str(id)).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Unlike assertDoesNotExist, this waits up to 10 seconds for every node with the text to
     * disappear, since the change follows a backend answer or recomposition.
     */
    private fun gone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Reads the id field of a JSON object response and throws if it is absent.
     */
    private fun id(json: String) = Json.parseToJsonElement(json).jsonObject["id"]!!.jsonPrimitive.content

    /**
     * A store with "Green tea" (category Drinks, barcode 4780001, low-stock threshold 5, none in stock) and
     * "Sugar" (3 in stock); returns the owner's phone and token.
     */
    private fun seededStore(): Pair<String, String> {
        val phone = signUp()
        val token = accessToken(phone)
        api("POST", "v1/categories", """{"name":"Drinks"}""", token)
        fun product(sku: String, name: String, extra: String) = api(
            "POST", "v1/products",
            """{"sku":"$sku","name":"$name","stockUnitCode":"Dona","purchaseUnitCode":"Dona","conversion":"1","price":"12000","isLabor":false$extra}""",
            token,
        )
        // Green tea gets the Drinks category, a barcode and a threshold of 5 but no receipt, so
        // its stock stays 0, below the threshold; Sugar has none of these.
        product("T1", "Green tea", ""","category":"Drinks","barcode":"4780001","lowStockThreshold":"5"""")
        val sugar = id(product("S1", "Sugar", ""))
        // A receipt for 3 Sugar at 9000 each is confirmed so the units reach stock; with
        // conversion 1, 3 purchase units become 3 stock units.
        val receipt = api("POST", "v1/receipts", """{"lines":[{"productId":"$sugar","qtyPurchaseUnit":"3","unitCost":"9000"}]}""", token)
        api("POST", "v1/receipts/${id(receipt)}/confirm", "{}", token)
        return phone to token
    }

    private fun openFromHome(id: Int) {
        // Home tiles can lie below the fold, so the scrollable container is scrolled to the tile
        // before the click.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(str(id)))
        click(id)
    }

    private fun openCatalog() {
        click(R.string.nav_catalog)
        waitFor(str(R.string.catalog_title_browse))
    }

    @Test
    fun createProductWithInlineCategory() {
        ownerLoggedIn()
        openCatalog()
        // A fresh store starts with an empty catalog.
        waitFor(str(R.string.catalog_empty))
        click(R.string.action_add)
        field(R.string.label_sku).performTextInput("GT-1")
        field(R.string.label_name).performTextInput("Green tea")
        // The category is created from inside the product form, then selected by its chip text.
        rule.onNodeWithContentDescription(str(R.string.catalog_add_category_cd)).performClick()
        field(R.string.label_category_name).performTextInput("Tea")
        click(R.string.action_add)
        waitFor("Tea")
        rule.onNodeWithText("Tea").performClick()
        field(R.string.label_price).performScrollTo().performTextInput("12000")
        scrollClick(R.string.catalog_save_new)
        // The new product is listed with stock 0 in Litr.
        waitFor(str(R.string.catalog_stock_line, "0", "Litr"))
        rule.onNodeWithText("Green tea").assertExists()
        // Tapping the Tea filter chip still shows the product, which means it was saved with that
        // category.
        rule.onNodeWithText("Tea").performClick()
        rule.onNodeWithText("Green tea").assertExists()
    }

    @Test
    fun blankRequiredFieldShowsErrorAndBackendRefusalKeepsForm() {
        logIn(seededStore().first)
        waitFor(str(R.string.role_owner))
        openCatalog()
        waitFor("Sugar")
        click(R.string.action_add)
        field(R.string.label_name).performTextInput("Salt")
        field(R.string.label_price).performScrollTo().performTextInput("3000")
        scrollClick(R.string.catalog_save_new)
        // With no SKU the form refuses locally. Then S1, Sugar's SKU, is sent, and the backend's
        // duplicate refusal is shown while the add form stays open.
        waitFor(str(R.string.error_catalog_missing_fields))
        field(R.string.label_sku).performScrollTo().performTextInput("S1")
        scrollClick(R.string.catalog_save_new)
        waitFor("S1\" already exists")
        rule.onNodeWithText(str(R.string.catalog_title_add)).assertExists()
    }

    @Test
    fun editPrice() {
        logIn(seededStore().first)
        waitFor(str(R.string.role_owner))
        openCatalog()
        waitFor("Sugar")
        rule.onNodeWithText("Sugar").performClick()
        waitFor(str(R.string.catalog_title_edit))
        field(R.string.label_price).performScrollTo().performTextReplacement("15000")
        scrollClick(R.string.catalog_save_edit)
        // Prices show with grouping separators, so 15000 reads 15,000. The 12,000 line that
        // remains belongs to Green tea.
        waitFor(str(R.string.catalog_product_price_line, "15,000", "Dona"))
        rule.onNodeWithText(str(R.string.catalog_product_price_line, "12,000", "Dona")).assertExists()
    }

    @Test
    fun searchAndCategoryFilter() {
        logIn(seededStore().first)
        waitFor(str(R.string.role_owner))
        openCatalog()
        waitFor("Sugar")
        // sug matches Sugar, and Green tea must leave the list.
        rule.onNode(hasSetTextAction()).performTextInput("sug")
        gone("Green tea")
        rule.onNodeWithText("Sugar").assertExists()
        rule.onNodeWithContentDescription(str(R.string.action_clear_search_cd)).performClick()
        waitFor("Green tea")
        // Selecting the Drinks chip leaves only Green tea.
        rule.onNodeWithText("Drinks").performClick()
        gone("Sugar")
        rule.onNodeWithText("Green tea").assertExists()
    }

    @Test
    fun scanFillsSearch() {
        logIn(seededStore().first)
        waitFor(str(R.string.role_owner))
        openCatalog()
        waitFor("Sugar")
        // The barcode is typed into the scan dialog's field; in browse mode the code fills the
        // search box and filters the list to Green tea.
        click(R.string.catalog_scan_short)
        field(R.string.label_barcode).performTextInput("4780001")
        click(R.string.action_confirm)
        rule.onNode(hasSetTextAction() and hasText("4780001")).assertExists()
        gone("Sugar")
        rule.onNodeWithText("Green tea").assertExists()
        rule.onNodeWithContentDescription(str(R.string.action_clear_search_cd)).performClick()
        // In the add form, the unknown barcode 4780002 fills both the SKU and the optional barcode
        // field.
        click(R.string.action_add)
        rule.onNodeWithContentDescription(str(R.string.action_scan_barcode_cd)).performClick()
        field(R.string.label_barcode).performTextInput("4780002")
        click(R.string.action_confirm)
        rule.onNode(hasSetTextAction() and hasText(str(R.string.label_sku)) and hasText("4780002")).assertExists()
        rule.onNode(hasSetTextAction() and hasText(str(R.string.label_barcode_optional)) and hasText("4780002")).assertExists()
    }

    @Test
    fun categoriesAddRenameDelete() {
        ownerLoggedIn()
        openFromHome(R.string.nav_categories)
        waitFor(str(R.string.categories_empty))
        rule.onNodeWithContentDescription(str(R.string.action_add_category_cd)).performClick()
        field(R.string.label_category_name).performTextInput("Tea")
        click(R.string.action_add)
        // A new category shows a product count of 0.
        waitFor(str(R.string.categories_product_count, 0))
        rule.onNodeWithText("Tea").performClick()
        field(R.string.label_category_name).performTextReplacement("Herbal")
        click(R.string.action_save)
        gone(str(R.string.categories_edit_title))
        rule.onNodeWithText("Herbal").performClick()
        // The delete action's label carries the product count, here 0.
        click(R.string.categories_delete_action_with_count, 0)
        waitFor(str(R.string.categories_empty))
    }

    @Test
    fun unitsAddRenameDelete() {
        ownerLoggedIn()
        openFromHome(R.string.nav_units)
        // Litr is present before anything is added.
        waitFor("Litr")
        rule.onNodeWithContentDescription(str(R.string.action_add_unit_cd)).performClick()
        field(R.string.label_unit_name).performTextInput("Kg")
        click(R.string.action_add)
        // The unit dialog closing is taken as the add having succeeded.
        gone(str(R.string.label_unit_name))
        rule.onNodeWithText("Kg").performClick()
        field(R.string.label_unit_name).performTextReplacement("Kilogram")
        click(R.string.action_save)
        gone(str(R.string.units_edit_title))
        rule.onNodeWithText("Kilogram").performClick()
        click(R.string.units_delete_action_with_count, 0)
        gone("Kilogram")
        rule.onNodeWithText("Litr").assertExists()
    }

    @Test
    fun employeeSeesListButCannotEdit() {
        val token = seededStore().second
        val employee = "+99891" + Random.nextInt(1_000_000, 9_999_999)
        api("POST", "v1/users", """{"phone":"$employee","password":"$PASSWORD","role":"employee"}""", token)
        logIn(employee)
        waitFor(str(R.string.role_employee))
        openCatalog()
        // Sugar shows 3 Dona with the normal stock line, and Green tea shows 0 Dona with the
        // low-stock line, as 0 is under its threshold of 5.
        waitFor(str(R.string.catalog_stock_line, "3", "Dona"))
        rule.onNodeWithText(str(R.string.catalog_stock_line_low, "0", "Dona")).assertExists()
        // As an employee, tapping a product must not open the edit form, and the add action must
        // be absent.
        rule.onNodeWithText("Sugar").performClick()
        rule.waitForIdle()
        rule.onNodeWithText(str(R.string.catalog_title_edit)).assertDoesNotExist()
        rule.onNodeWithText(str(R.string.action_add)).assertDoesNotExist()
    }

    /**
     * Overload of click for strings that take one format argument, such as a count.
     */
    private fun click(id: Int, arg: Any) {
        rule.onNodeWithText(str(id, arg)).performClick()
        rule.waitForIdle()
    }
}
