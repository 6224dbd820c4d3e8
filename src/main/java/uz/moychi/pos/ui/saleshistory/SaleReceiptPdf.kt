/*
 * Builds a one-page receipt PDF for a sale and shares it through a content URI. `writeToCache`
 * calls `render`, which gets the ordered `Block` list from `blocks`. `render` sums `heightOf` over
 * that list to size the page, then walks the same list again, calling `draw` at a running y
 * offset. `heightOf` and `draw` must agree on each block's size, or later strips overlap or leave
 * gaps. Any failure along the way ends as a null URI.
 */
package uz.moychi.pos.ui.saleshistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.PaymentResponseDto
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.ui.common.formatMoney

/**
 * Generates a compact thermal-receipt-style PDF of a sale: black ink on white,
 * laid out on a single narrow `PdfDocument` page whose height fits the content.
 */
object SaleReceiptPdf {
    private const val PAGE_WIDTH = 227 // points — roughly 80mm, like a thermal roll
    private const val MARGIN = 14f
    /**
     * With a 227-point page and 14-point margins, text may span 227 - 28 = 199 points.
     */
    private const val CONTENT_WIDTH = PAGE_WIDTH - 2 * MARGIN

    /**
     * A fixed zone makes the printed time independent of the device's own time zone.
     */
    private val RECEIPT_ZONE = ZoneId.of("Asia/Tashkent")
    private val RECEIPT_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    /** One vertical strip of the receipt — the smallest thing `render` knows how to
     *  both measure and draw, so the total page height and the per-strip draw pass
     *  are driven off one shared list. */
    private sealed interface Block {
        // Always drawn as a single line, with no wrapping or truncation.
        data class Centered(val text: String, val paint: TextPaint) : Block
        // The only block whose height depends on its text, through `wrappedLines`.
        data class Wrapped(val text: String, val paint: TextPaint) : Block
        data class LeftRight(val left: String, val right: String, val paint: TextPaint) : Block
        // Takes 1 point of height; the line itself is drawn at the block's top edge.
        data object Divider : Block
        // Only moves the cursor down and draws nothing.
        data class Space(val amount: Float) : Block
    }

    /**
     * Writes the PDF to `cacheDir/receipts/` and hands back a `content://` URI via the
     * app's FileProvider, or null if anything fails.
     */
    fun writeToCache(
        context: Context,
        sale: SaleDto,
        storeName: String?,
        productNameById: Map<String, String>,
    ): Uri? = runCatching {
        // The returned document holds an open page buffer, so the `finally` below closes it even
        // when writing throws.
        val pdfDocument = render(context, sale, storeName, productNameById)
        // Only letters, digits and '-' survive, so no path separator reaches the file name; if
        // nothing survives, the sale id is used instead.
        val safeId = sale.receiptNo.filter { it.isLetterOrDigit() || it == '-' }.ifEmpty { sale.id.toString() }
        val dir = File(context.cacheDir, "receipts").apply { mkdirs() }
        // Reusing the same receipt number overwrites the earlier file rather than adding a new
        // one.
        val file = File(dir, "${context.getString(R.string.sales_receipt_title)}-$safeId.pdf")
        try {
            file.outputStream().use { pdfDocument.writeTo(it) }
        } finally {
            pdfDocument.close()
        }
        // Any exception here, such as the file lying outside the provider's configured paths, is
        // turned into null by `runCatching`.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }.getOrNull()

    private fun render(
        context: Context,
        sale: SaleDto,
        storeName: String?,
        productNameById: Map<String, String>,
    ): PdfDocument {
        val blocks = blocks(context, sale, storeName, productNameById)
        // Heights are summed as Double because `sumOf` has no Float overload; the page gets a
        // margin at both top and bottom.
        val totalHeight = MARGIN * 2 + blocks.sumOf { heightOf(it).toDouble() }.toFloat()

        val pdfDocument = PdfDocument()
        // Rounded up, so the last strip is never cut off by a fractional height.
        val pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, ceil(totalHeight.toDouble()).toInt(), 1).create()
        val page = pdfDocument.startPage(pageInfo)

        // `y` is always the top edge of the current block and advances by exactly the height used
        // to size the page.
        var y = MARGIN
        blocks.forEach { block ->
            draw(page.canvas, block, y)
            y += heightOf(block)
        }

        pdfDocument.finishPage(page)
        return pdfDocument
    }

    private fun blocks(
        context: Context,
        sale: SaleDto,
        storeName: String?,
        productNameById: Map<String, String>,
    ): List<Block> {
        // The sizes are set straight as `textSize` with no density scaling, so they are in page
        // units.
        val storePaint = paint(13f, bold = true)
        val headerPaint = paint(10f, bold = true)
        val bodyPaint = paint(9f)
        val boldPaint = paint(9f, bold = true)
        val smallPaint = paint(7.5f)

        return buildList {
            // The store header and its spacer appear only when the name is non-null and non-empty.
            storeName?.takeIf { it.isNotEmpty() }?.let {
                add(Block.Centered(it, storePaint))
                add(Block.Space(2f))
            }
            add(Block.Centered(context.getString(R.string.sales_receipt_number, sale.receiptNo), headerPaint))
            add(Block.Centered(formatTimestamp(sale.createdAt), smallPaint))
            if (sale.status == SaleDto.Status.void_) {
                add(Block.Space(4f))
                add(Block.Centered(context.getString(R.string.sale_status_void), headerPaint))
            }

            add(Block.Space(6f))
            add(Block.Divider)
            add(Block.Space(4f))

            sale.lines.forEach { line ->
                val name = line.productName ?: productNameById[line.productId.toString()] ?: line.productId.toString()
                add(Block.Wrapped(name, bodyPaint))
                add(Block.LeftRight(
                    context.getString(R.string.checkout_line_price_unit, formatMoney(line.unitPrice), line.qty),
                    context.getString(R.string.format_money_uzs, formatMoney(line.lineTotal)),
                    bodyPaint,
                ))
                add(Block.Space(4f))
            }

            add(Block.Divider)
            add(Block.Space(4f))

            add(Block.LeftRight(
                context.getString(R.string.checkout_total),
                context.getString(R.string.format_money_uzs, formatMoney(sale.total)),
                boldPaint,
            ))
            add(Block.Space(4f))
            // Any method other than cash is labelled as card.
            sale.payments.forEach { payment ->
                val methodLabel =
                    if (payment.method == PaymentResponseDto.Method.cash) context.getString(R.string.payment_cash)
                    else context.getString(R.string.payment_card)
                add(Block.LeftRight(
                    methodLabel,
                    context.getString(R.string.format_money_uzs, formatMoney(payment.amount)),
                    bodyPaint,
                ))
            }

            add(Block.Space(8f))
            add(Block.Divider)
            add(Block.Space(4f))
            add(Block.Centered(context.getString(R.string.receipt_pdf_thanks), smallPaint))
        }
    }

    private fun heightOf(block: Block): Float = when (block) {
        is Block.Centered -> lineHeight(block.paint)
        is Block.Wrapped -> wrappedLines(block.text, block.paint).size * lineHeight(block.paint)
        is Block.LeftRight -> lineHeight(block.paint)
        is Block.Divider -> 1f
        is Block.Space -> block.amount
    }

    private fun draw(canvas: Canvas, block: Block, y: Float) {
        when (block) {
            is Block.Centered -> {
                // Ascent is negative, so subtracting it puts the top of the glyphs at `y`.
                val baseline = y - block.paint.fontMetrics.ascent
                val width = block.paint.measureText(block.text)
                // For example, a 99-point-wide text starts at 14 + (199 - 99) / 2 = 64.
                canvas.drawText(block.text, MARGIN + (CONTENT_WIDTH - width) / 2f, baseline, block.paint)
            }
            is Block.Wrapped -> {
                var baseline = y - block.paint.fontMetrics.ascent
                wrappedLines(block.text, block.paint).forEach { segment ->
                    canvas.drawText(segment, MARGIN, baseline, block.paint)
                    baseline += lineHeight(block.paint)
                }
            }
            is Block.LeftRight -> {
                val baseline = y - block.paint.fontMetrics.ascent
                val rightWidth = block.paint.measureText(block.right)
                // The right column is measured and drawn first, because its width decides how much
                // room the left label gets.
                canvas.drawText(block.right, MARGIN + CONTENT_WIDTH - rightWidth, baseline, block.paint)
                // The left label is truncated with an ellipsis rather than wrapped.
                val available = CONTENT_WIDTH - rightWidth - 6
                val leftText = TextUtils.ellipsize(block.left, block.paint, available, TextUtils.TruncateAt.END)
                canvas.drawText(leftText, 0, leftText.length, MARGIN, baseline, block.paint)
            }
            is Block.Divider -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; strokeWidth = 0.5f }
                canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, paint)
            }
            is Block.Space -> Unit
        }
    }

    /**
     * Rounded up to a whole unit; a `Wrapped` block's height is this value times its line count.
     */
    private fun lineHeight(paint: TextPaint): Float =
        ceil((paint.fontMetrics.descent - paint.fontMetrics.ascent).toDouble()).toFloat()

    private fun paint(sizeSp: Float, bold: Boolean = false): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sizeSp
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        color = Color.BLACK
    }

    /** Naive greedy word-wrap — good enough for a short product-name line. */
    private fun wrappedLines(text: String, paint: TextPaint): List<String> {
        val lines = mutableListOf<String>()
        var current = StringBuilder()
        // Splits on single spaces only, so consecutive spaces give empty words that can add extra
        // spaces to a line.
        for (word in text.split(" ")) {
            val candidate = if (current.isEmpty()) word else "$current $word"
            if (paint.measureText(candidate) <= CONTENT_WIDTH) {
                current = StringBuilder(candidate)
            } else {
                if (current.isNotEmpty()) lines.add(current.toString())
                current = StringBuilder(word)
            }
        }
        if (current.isNotEmpty()) lines.add(current.toString())
        // Empty text still yields one empty line, so a `Wrapped` block always takes at least one
        // line height, matching what `draw` assumes.
        return lines.ifEmpty { listOf("") }
    }

    private fun formatTimestamp(iso: String): String = try {
        // `Instant.parse` needs an ISO instant with a zone designator; any parse failure falls
        // back to printing the raw string.
        Instant.parse(iso).atZone(RECEIPT_ZONE).format(RECEIPT_FORMATTER)
    } catch (_: Throwable) {
        iso
    }
}
