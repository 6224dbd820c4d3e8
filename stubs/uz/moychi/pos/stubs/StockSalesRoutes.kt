// Stand-in for the backend's stock, receipts, sales and reports endpoints (InventoryApi, SalesApi, ReportsApi).
package uz.moychi.pos.stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Keeps per-product stock, receipts and sales in the shared in-memory store and answers the stock,
 * receipt, sale and report routes from them. Confirming a draft receipt multiplies each line's
 * purchase quantity by the product's conversion, adds the result to stock, and blends the per-unit
 * cost into the weighted average. Voiding a confirmed receipt takes that stock back out, but only
 * if every product still has that much on hand. A sale needs an Idempotency-Key, payments equal to
 * its total, and enough stock for each non-labor product; it deducts that stock and records the
 * average cost at the moment of sale. Voiding a sale puts the stock back at that recorded cost.
 * Reports count paid sales only, grouped by Tashkent calendar day and limited by the optional from
 * and to days.
 */
private val TASHKENT: ZoneId = ZoneId.of("Asia/Tashkent")
private const val TOP_PRODUCTS = 10

/** On-hand quantity in stock units and the weighted average cost of one stock unit. */
internal class StockRec {
    var qty: BigDecimal = BigDecimal.ZERO
    var avgCost: BigDecimal = BigDecimal.ZERO

    fun add(q: BigDecimal, unitCost: BigDecimal) {
        val total = qty + q
        if (total.signum() > 0) avgCost = (qty * avgCost + q * unitCost).divide(total, 2, RoundingMode.HALF_UP)
        qty = total
    }
}

internal class ReceiptLine(val id: UUID, val productId: UUID, val qty: BigDecimal, val unitCost: BigDecimal) {
    /** Stock units this line added when its receipt was confirmed. */
    var added: BigDecimal = BigDecimal.ZERO
}

internal class ReceiptRec(
    val id: UUID,
    val lines: List<ReceiptLine>,
    val supplier: String?,
    val receivedAt: Instant,
    val receivedByPhone: String,
) {
    var status = "draft"
}

internal class SaleLine(
    val id: UUID,
    val productId: UUID,
    val productName: String,
    val qty: BigDecimal,
    val unitPrice: BigDecimal,
    val unitCost: BigDecimal,
    val stocked: Boolean,
) {
    val lineTotal: BigDecimal get() = qty * unitPrice
    val cost: BigDecimal get() = qty * unitCost
}

internal class SaleRec(
    val id: UUID,
    val receiptNo: Int,
    val createdAt: Instant,
    val total: BigDecimal,
    val lines: List<SaleLine>,
    val payments: List<Pair<String, BigDecimal>>,
    val sellerPhone: String,
) {
    var status = "paid"
    val day: LocalDate get() = createdAt.atZone(TASHKENT).toLocalDate()
}

internal fun BackendStub.stockSalesRoutes() {
    route("GET", "v1/stock") {
        val s = store
        ok(
            JsonArray(
                s.products.values.filter { !it.isLabor }.sortedBy { it.name }.map { p ->
                    val stock = stockOf(p.id)
                    obj(
                        "productId" to p.id, "qtyOnHand" to stock.qty, "avgCost" to stock.avgCost,
                        "product" to obj("name" to p.name, "sku" to p.sku, "stockUnit" to p.stockUnit, "category" to s.categoryOf(p)),
                    )
                },
            ),
        )
    }
    route("GET", "v1/receipts") {
        ownerOnly()
        ok(JsonArray(store.receipts.values.toList().asReversed().map { receiptJson(it) }))
    }
    route("POST", "v1/receipts") {
        ownerOnly()
        val lines = objects("lines").map { l ->
            val productId = productIdOf(l)
            val qty = dec(l.s("qtyPurchaseUnit"))
            val unitCost = dec(l.s("unitCost"))
            if (qty.signum() <= 0 || unitCost.signum() < 0 || store.products.getValue(productId).isLabor) throw bad()
            ReceiptLine(UUID.randomUUID(), productId, qty, unitCost)
        }
        val receipt = ReceiptRec(UUID.randomUUID(), lines, str("supplier")?.trim()?.takeIf { it.isNotEmpty() }, now(), me.phone)
        store.receipts[receipt.id] = receipt
        ok(receiptJson(receipt), 201)
    }
    route("POST", "v1/receipts/*/confirm") {
        ownerOnly()
        val receipt = receipt(params[0])
        when (receipt.status) {
            "confirmed" -> throw conflict("Receipt already confirmed")
            "void" -> throw conflict("Receipt already void")
        }
        receipt.lines.forEach { line ->
            val conversion = store.products.getValue(line.productId).conversion
            line.added = line.qty * conversion
            stockOf(line.productId).add(line.added, line.unitCost.divide(conversion, 2, RoundingMode.HALF_UP))
        }
        receipt.status = "confirmed"
        ok(receiptJson(receipt))
    }
    route("POST", "v1/receipts/*/void") {
        ownerOnly()
        val receipt = receipt(params[0])
        when (receipt.status) {
            "draft" -> throw conflict("Cannot void a draft receipt — it never touched stock, delete it instead")
            "void" -> throw conflict("Receipt already void")
        }
        val added = receipt.lines.groupBy { it.productId }.mapValues { (_, lines) -> lines.sumOf { it.added } }
        added.forEach { (productId, qty) ->
            val have = stockOf(productId).qty
            if (have < qty) {
                val name = store.products.getValue(productId).name
                throw conflict(
                    "Cannot void: $name has only ${have.plain()} on hand, but this receipt added ${qty.plain()} — some of it has already been sold",
                )
            }
        }
        added.forEach { (productId, qty) -> stockOf(productId).qty -= qty }
        receipt.status = "void"
        ok(receiptJson(receipt))
    }

    route("GET", "v1/sales") { ok(JsonArray(store.sales.values.toList().asReversed().map { saleJson(it) })) }
    route("POST", "v1/sales") {
        val key = header("Idempotency-Key")?.trim()?.takeIf { it.isNotEmpty() } ?: throw bad("Idempotency-Key header is required")
        store.saleKeys[key]?.let { return@route ok(saleJson(store.sales.getValue(it)), 201) }
        val wanted = objects("lines").map { l ->
            val product = store.products.getValue(productIdOf(l))
            val qty = dec(l.s("qty")).takeIf { it.signum() > 0 } ?: throw bad()
            product to qty
        }
        val payments = objects("payments").map { p ->
            val method = p.s("method")?.takeIf { it == "cash" || it == "card" } ?: throw bad()
            method to (dec(p.s("amount")).takeIf { it.signum() >= 0 } ?: throw bad())
        }
        val total = wanted.fold(BigDecimal.ZERO) { acc, (p, qty) -> acc + p.price * qty }
        val paid = payments.fold(BigDecimal.ZERO) { acc, p -> acc + p.second }
        if (paid.compareTo(total) != 0) throw bad("Payments (${paid.plain()}) must equal sale total (${total.plain()})")
        wanted.filter { !it.first.isLabor }.groupBy({ it.first }, { it.second }).forEach { (p, qtys) ->
            val need = qtys.sumOf { it }
            val have = stockOf(p.id).qty
            if (have < need) throw conflict("Insufficient stock for ${p.name}: have ${have.plain()}, need ${need.plain()}")
        }
        val lines = wanted.map { (p, qty) ->
            val unitCost = if (p.isLabor) BigDecimal.ZERO else stockOf(p.id).avgCost
            if (!p.isLabor) stockOf(p.id).qty -= qty
            SaleLine(UUID.randomUUID(), p.id, p.name, qty, p.price, unitCost, !p.isLabor)
        }
        val sale = SaleRec(UUID.randomUUID(), store.nextReceiptNo++, now(), total, lines, payments, me.phone)
        store.sales[sale.id] = sale
        store.saleKeys[key] = sale.id
        ok(saleJson(sale), 201)
    }
    route("POST", "v1/sales/*/void") {
        ownerOnly()
        val sale = uuid(params[0])?.let { store.sales[it] } ?: throw notFound("Sale not found")
        if (sale.status == "void") throw conflict("Sale already void")
        sale.lines.filter { it.stocked }.forEach { stockOf(it.productId).add(it.qty, it.unitCost) }
        sale.status = "void"
        ok(obj("id" to sale.id))
    }

    route("GET", "v1/reports/sales-summary") {
        ownerOnly()
        ok(JsonArray(paidSales().groupBy { it.day }.toSortedMap().map { (day, sales) -> obj("day" to day.toString(), "revenue" to sales.sumOf { it.total }) }))
    }
    route("GET", "v1/reports/profit") {
        ownerOnly()
        val sales = paidSales()
        val revenue = sales.sumOf { it.total }
        val cost = sales.sumOf { s -> s.lines.sumOf { it.cost } }
        ok(obj("revenue" to revenue, "cost" to cost, "grossProfit" to revenue - cost, "saleCount" to sales.size.toString()))
    }
    route("GET", "v1/reports/top-products") {
        ownerOnly()
        val rows = paidSales().flatMap { it.lines }.groupBy { it.productId }.map { (productId, lines) ->
            Triple(
                store.products[productId]?.name ?: lines.last().productName,
                lines.sumOf { it.qty },
                lines.sumOf { it.lineTotal - it.cost },
            )
        }
        ok(
            JsonArray(
                rows.sortedByDescending { it.second }.take(TOP_PRODUCTS)
                    .map { (name, qty, profit) -> obj("name" to name, "qtySold" to qty, "grossProfit" to profit) },
            ),
        )
    }
}

private fun Call.stockOf(productId: UUID) = store.stock.getOrPut(productId) { StockRec() }

private fun Call.objects(name: String): List<JsonObject> =
    (body[name] as? JsonArray)?.map { it as? JsonObject ?: throw bad() }?.takeIf { it.isNotEmpty() } ?: throw bad()

private fun Call.productIdOf(line: JsonObject): UUID =
    uuid(line.s("productId"))?.takeIf { it in store.products } ?: throw notFound("One or more products not found")

private fun Call.receipt(id: String) = uuid(id)?.let { store.receipts[it] } ?: throw notFound("Receipt not found")

/** Paid sales whose Tashkent day lies within the optional inclusive `from`..`to` days. */
private fun Call.paidSales(): List<SaleRec> {
    val from = day("from")
    val to = day("to")
    return store.sales.values.filter { it.status == "paid" && (from == null || it.day >= from) && (to == null || it.day <= to) }
}

private fun Call.day(name: String): LocalDate? =
    query[name]?.takeIf { it.isNotBlank() }?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() ?: throw bad() }

private fun receiptJson(r: ReceiptRec) = obj(
    "id" to r.id, "status" to r.status,
    "lines" to r.lines.map {
        obj("id" to it.id, "receiptId" to r.id, "productId" to it.productId, "qtyPurchaseUnit" to it.qty, "unitCost" to it.unitCost)
    },
    "receivedAt" to r.receivedAt, "supplier" to r.supplier, "receivedByPhone" to r.receivedByPhone,
)

private fun saleJson(s: SaleRec) = obj(
    "id" to s.id, "receiptNo" to s.receiptNo.toString(), "createdAt" to s.createdAt, "status" to s.status, "total" to s.total,
    "lines" to s.lines.map {
        obj(
            "id" to it.id, "productId" to it.productId, "qty" to it.qty, "unitPrice" to it.unitPrice,
            "lineTotal" to it.lineTotal, "productName" to it.productName, "unitCost" to it.unitCost,
        )
    },
    "payments" to s.payments.map { obj("method" to it.first, "amount" to it.second) },
    "sellerPhone" to s.sellerPhone,
)
