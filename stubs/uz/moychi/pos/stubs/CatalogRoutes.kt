// Stand-in for the backend's products, categories and units endpoints (CatalogApi, CategoriesApi, UnitsApi).
package uz.moychi.pos.stubs

import java.math.BigDecimal
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal class CategoryRec(val id: UUID, var name: String)

/** Units are referred to by name: products carry the unit's name as their stock/purchase unit code. */
internal class UnitRec(val id: UUID, var name: String, val createdAt: Instant)

internal class ProductRec(val id: UUID, val createdAt: Instant) {
    var sku = ""
    var name = ""
    var stockUnit = ""
    var purchaseUnit = ""
    var conversion: BigDecimal = BigDecimal.ONE
    var price: BigDecimal = BigDecimal.ZERO
    var taxRate: BigDecimal = BigDecimal.ZERO
    var isLabor = false
    var barcode: String? = null
    var categoryId: UUID? = null
    var lowStockThreshold: BigDecimal? = null
}

internal fun StoreRec.categoryOf(p: ProductRec) = p.categoryId?.let { categories[it]?.name }

internal fun BackendStub.catalogRoutes() {
    route("GET", "v1/products") { ok(JsonArray(store.products.values.sortedBy { it.name }.map { productJson(it) })) }
    route("GET", "v1/products/lookup") {
        val barcode = query["barcode"]?.trim().orEmpty()
        val product = store.products.values.firstOrNull { barcode.isNotEmpty() && it.barcode == barcode }
            ?: throw notFound("No product with that barcode")
        ok(productJson(product))
    }
    route("POST", "v1/products") {
        ownerOnly()
        ok(productJson(fillProduct(ProductRec(UUID.randomUUID(), now()))), 201)
    }
    route("PATCH", "v1/products/*") {
        ownerOnly()
        val product = uuid(params[0])?.let { store.products[it] } ?: throw notFound("Product not found")
        ok(productJson(fillProduct(product)))
    }

    route("GET", "v1/categories") { ok(JsonArray(store.categories.values.sortedBy { it.name }.map { categoryJson(it) })) }
    route("POST", "v1/categories") {
        ownerOnly()
        val category = CategoryRec(UUID.randomUUID(), categoryName(null))
        store.categories[category.id] = category
        ok(categoryJson(category), 201)
    }
    route("PATCH", "v1/categories/*") {
        ownerOnly()
        val category = category(params[0])
        category.name = categoryName(category)
        ok(categoryJson(category))
    }
    // Products of a deleted category stay, without a category.
    route("DELETE", "v1/categories/*") {
        ownerOnly()
        val category = category(params[0])
        store.categories.remove(category.id)
        store.products.values.filter { it.categoryId == category.id }.forEach { it.categoryId = null }
        empty()
    }

    route("GET", "v1/units") { ok(JsonArray(store.units.values.sortedBy { it.name }.map { unitJson(it) })) }
    route("POST", "v1/units") {
        ownerOnly()
        val unit = UnitRec(UUID.randomUUID(), unitName(null), now())
        store.units[unit.id] = unit
        ok(unitJson(unit), 201)
    }
    route("PATCH", "v1/units/*") {
        ownerOnly()
        val unit = unit(params[0])
        val old = unit.name
        unit.name = unitName(unit)
        store.products.values.forEach {
            if (it.stockUnit == old) it.stockUnit = unit.name
            if (it.purchaseUnit == old) it.purchaseUnit = unit.name
        }
        ok(unitJson(unit))
    }
    // Products keep the deleted unit's name as their unit code.
    route("DELETE", "v1/units/*") {
        ownerOnly()
        store.units.remove(unit(params[0]).id)
        empty()
    }
}

/** Applies a CreateProductDto/UpdateProductDto body to [p] and keeps it in the store. */
private fun Call.fillProduct(p: ProductRec): ProductRec {
    val s = store
    val sku = req("sku").trim()
    val name = req("name").trim()
    val conversion = dec(str("conversion")).takeIf { it.signum() > 0 } ?: throw bad()
    val price = dec(str("price")).takeIf { it.signum() >= 0 } ?: throw bad()
    val isLabor = (body["isLabor"] as? JsonPrimitive)?.booleanOrNull ?: throw bad()
    val taxRate = optionalDecimal("taxRateOverride")
    val lowStock = optionalDecimal("lowStockThreshold")
    val stockUnit = unitCode(req("stockUnitCode"))
    val purchaseUnit = unitCode(req("purchaseUnitCode"))
    val category = str("category")?.trim()?.takeIf { it.isNotEmpty() }?.let { c ->
        s.categories.values.firstOrNull { it.id.toString() == c || it.name.equals(c, ignoreCase = true) }
            ?: throw notFound("Category not found")
    }
    if (s.products.values.any { it !== p && it.sku == sku }) throw conflict("A product with SKU \"$sku\" already exists")
    p.sku = sku
    p.name = name
    p.stockUnit = stockUnit
    p.purchaseUnit = purchaseUnit
    p.conversion = conversion
    p.price = price
    p.taxRate = taxRate ?: BigDecimal.ZERO
    p.isLabor = isLabor
    p.barcode = str("barcode")?.trim()?.takeIf { it.isNotEmpty() }
    p.categoryId = category?.id
    p.lowStockThreshold = lowStock
    s.products[p.id] = p
    return p
}

private fun Call.optionalDecimal(name: String): BigDecimal? =
    str(name)?.takeIf { it.isNotBlank() }?.let { dec(it).takeIf { d -> d.signum() >= 0 } ?: throw bad() }

private fun Call.unitCode(code: String): String =
    store.units.values.firstOrNull { it.name.equals(code.trim(), ignoreCase = true) }?.name ?: throw notFound("Unit not found")

private fun Call.category(id: String) = uuid(id)?.let { store.categories[it] } ?: throw notFound("Category not found")

private fun Call.unit(id: String) = uuid(id)?.let { store.units[it] } ?: throw notFound("Unit not found")

private fun Call.categoryName(self: CategoryRec?): String {
    val name = req("name").trim()
    if (store.categories.values.any { it !== self && it.name.equals(name, ignoreCase = true) }) {
        throw conflict("A category named \"$name\" already exists")
    }
    return name
}

private fun Call.unitName(self: UnitRec?): String {
    val name = req("name").trim()
    if (store.units.values.any { it !== self && it.name.equals(name, ignoreCase = true) }) {
        throw conflict("A unit named \"$name\" already exists")
    }
    return name
}

private fun Call.productJson(p: ProductRec) = obj(
    "id" to p.id, "storeId" to store.id, "sku" to p.sku, "name" to p.name, "stockUnit" to p.stockUnit,
    "purchaseUnit" to p.purchaseUnit, "conversionFactor" to p.conversion, "taxRate" to p.taxRate, "price" to p.price,
    "isLabor" to p.isLabor, "createdAt" to p.createdAt, "barcode" to p.barcode, "category" to store.categoryOf(p),
    "lowStockThreshold" to p.lowStockThreshold,
)

private fun Call.categoryJson(c: CategoryRec) =
    obj("id" to c.id, "name" to c.name, "productCount" to store.products.values.count { it.categoryId == c.id })

private fun Call.unitJson(u: UnitRec) = obj(
    "id" to u.id, "storeId" to store.id, "name" to u.name, "createdAt" to u.createdAt,
    "productCount" to store.products.values.count { it.stockUnit == u.name || it.purchaseUnit == u.name },
)
