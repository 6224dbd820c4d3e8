/*
 * Shows sales history as a date-filtered list with a count and total summary, and switches to a
 * receipt detail view whenever the view model exposes a selected sale. SalesHistoryScreen collects
 * uiState from SalesHistoryViewModel and only renders it. User actions go back to the view model
 * through selectFilter, showSaleDetail, closeSaleDetail, voidSale and showError. A row tap opens
 * the detail view, and from there the top bar's back arrow returns to the list instead of leaving
 * the screen. Voiding asks for a hold-to-confirm gesture, and sharing writes a PDF through
 * SaleReceiptPdf and hands it to the system chooser.
 */
package uz.moychi.pos.ui.saleshistory

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.math.BigDecimal
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.PaymentResponseDto
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.common.HoldToConfirmSheet
import uz.moychi.pos.ui.common.PickerEntityCardFill
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.OutlinedDangerButton

/**
 * Every displayed time and the "today" check use this fixed zone rather than the device zone, so
 * two devices set to different zones show the same sale times.
 */
private val TASHKENT_ZONE: ZoneId = ZoneId.of("Asia/Tashkent")
/**
 * 24-hour clock, for example an instant of 09:05Z renders as 14:05 in the UTC+5 zone above.
 */
private val ROW_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
/**
 * Used for receipt dates other than today, with the day first and dots as separators.
 */
private val RECEIPT_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

/**
 * Hosts both the list and the detail view in one Scaffold. The top bar and the body each branch on
 * selectedSale, so onBack can only be reached while no sale is selected.
 */
@Composable
fun SalesHistoryScreen(
    onBack: () -> Unit,
    viewModel: SalesHistoryViewModel = hiltViewModel(),
) {
    // collectAsState recomposes on every new state. selectedSale is copied into a local val so the
    // null checks below smart-cast it inside the lambdas.
    val uiState by viewModel.uiState.collectAsState()
    val selectedSale = uiState.selectedSale
    val context = LocalContext.current
    // Resolved here during composition because stringResource cannot be called from the
    // non-composable onClick lambda, which captures this text instead.
    val shareFailedMessage = stringResource(R.string.receipt_share_failed)
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Detail mode: the back arrow clears the selection rather than calling onBack, and
                // a share action appears.
                if (selectedSale != null) {
                    // The negative offset pulls the button's larger touch area left, so its icon
                    // lines up near the row's 16 dp start padding.
                    IconButton(
                        onClick = viewModel::closeSaleDetail,
                        modifier = Modifier.offset(x = (-12).dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
                    }
                    // weight(1f) takes the free space so the share button is pushed to the end of
                    // the bar.
                    Text(
                        text = stringResource(R.string.sales_receipt_number, selectedSale.receiptNo),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f),
                    )
                    // Writes a PDF of this sale using the store name and product name map from the
                    // state, then shares it. A null result is treated as failure and surfaces the
                    // localized message through the view model's error banner.
                    IconButton(
                        onClick = {
                            val cached = SaleReceiptPdf.writeToCache(
                                context,
                                selectedSale,
                                uiState.storeName,
                                uiState.productNameById,
                            )
                            if (cached == null) {
                                viewModel.showError(shareFailedMessage)
                            } else {
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    type = "application/pdf"
                                    putExtra(Intent.EXTRA_STREAM, cached)
                                    // Lets the app chosen in the chooser read the stream passed in
                                    // EXTRA_STREAM. Without this grant the receiving app cannot
                                    // open the cached file.
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                // A null title gives the chooser its default heading. The chooser
                                // is shown on every share, even if the user has a default app.
                                context.startActivity(Intent.createChooser(send, null))
                            }
                        },
                    ) {
                        Icon(Icons.Filled.Share, stringResource(R.string.action_share))
                    }
                } else {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.offset(x = (-12).dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
                    }
                    Text(
                        text = stringResource(R.string.sales_title),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The banner sits above whichever branch the when below renders, including the loading
            // spinner.
            uiState.errorMessage?.let { msg ->
                ErrorBanner(msg, Modifier.padding(16.dp))
            }
            when {
                uiState.isLoading -> FullScreenLoading()
                selectedSale != null -> {
                    // canVoid requires both the owner flag and a paid status, so already voided
                    // sales never show the button. isVoiding compares the in-flight id with this
                    // sale's id as strings.
                    SaleReceiptDetail(
                        dto = selectedSale,
                        productNameById = uiState.productNameById,
                        canVoid = uiState.isOwner && selectedSale.status == SaleDto.Status.paid,
                        isVoiding = uiState.voidingSaleId == selectedSale.id.toString(),
                        onVoid = { viewModel.voidSale(selectedSale.id.toString()) },
                    )
                }
                // Only when there are no sales at all. The chips and summary are hidden here,
                // unlike the filtered-empty case below.
                uiState.sales.isEmpty() -> EmptyState(
                    stringResource(R.string.sales_empty),
                    Icons.AutoMirrored.Filled.ReceiptLong,
                )
                else -> Column(modifier = Modifier.fillMaxSize()) {
                    DateFilterChips(
                        selected = uiState.selectedFilter,
                        onSelect = viewModel::selectFilter,
                    )
                    SummaryLine(
                        filter = uiState.selectedFilter,
                        summary = uiState.summary,
                    )
                    // The selected range has no sales but others might, so the chips stay visible
                    // for choosing another range. weight(1f) keeps the hint text pinned at the
                    // bottom.
                    if (uiState.filteredSales.isEmpty()) {
                        EmptyState(
                            stringResource(R.string.sales_empty_filtered),
                            Icons.AutoMirrored.Filled.ReceiptLong,
                            Modifier.weight(1f),
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // Keying by sale id keeps each row's composition tied to its sale when
                            // the filter changes the list contents.
                            items(
                                uiState.filteredSales,
                                key = { it.id },
                            ) { sale ->
                                SaleRow(sale = sale, model = viewModel)
                            }
                        }
                    }
                    // Shown under the list whenever any sales exist, whether or not the current
                    // filter matches any.
                    Text(
                        text = stringResource(R.string.sales_void_hint),
                        color = MaterialTheme.colorScheme.outline,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}

// ---- Date range filter chips (single-select: exactly one active) ------------------------------

@Composable
private fun DateFilterChips(
    selected: DateRangeFilter,
    onSelect: (DateRangeFilter) -> Unit,
) {
    // horizontalScroll lets the three chips scroll sideways when the translated labels are wider
    // than the screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The chips hold no state. Highlighting comes only from the selected parameter, so it
        // moves only after the view model updates selectedFilter.
        DateFilterChip(
            label = stringResource(R.string.reports_range_today),
            selected = selected == DateRangeFilter.TODAY,
            onClick = { onSelect(DateRangeFilter.TODAY) },
        )
        DateFilterChip(
            label = stringResource(R.string.reports_range_this_week),
            selected = selected == DateRangeFilter.THIS_WEEK,
            onClick = { onSelect(DateRangeFilter.THIS_WEEK) },
        )
        DateFilterChip(
            label = stringResource(R.string.reports_range_this_month),
            selected = selected == DateRangeFilter.THIS_MONTH,
            onClick = { onSelect(DateRangeFilter.THIS_MONTH) },
        )
    }
}

@Composable
private fun DateFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A 999 dp radius exceeds half the 44 dp height, so both ends render as full semicircles.
    val shape = RoundedCornerShape(999.dp)
    Surface(
        modifier = Modifier
            .height(44.dp)
            .clickable(onClick = onClick),
        shape = shape,
        color = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surface
        },
        border = if (selected) {
            null
        } else {
            BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        },
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 18.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = if (selected) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * summary.first is the sale count and summary.second the money total, passed in that order to the
 * format string.
 */
@Composable
private fun SummaryLine(
    filter: DateRangeFilter,
    summary: Pair<Int, BigDecimal>,
) {
    // The when over the filter is exhaustive, so adding a filter value forces a label to be chosen
    // here.
    val rangeLabel = when (filter) {
        DateRangeFilter.TODAY -> stringResource(R.string.reports_range_today)
        DateRangeFilter.THIS_WEEK -> stringResource(R.string.reports_range_this_week)
        DateRangeFilter.THIS_MONTH -> stringResource(R.string.reports_range_this_month)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
    ) {
        Text(
            text = "$rangeLabel: ",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
        )
        Text(
            text = stringResource(
                R.string.sales_summary_count_total,
                summary.first,
                formatMoney(summary.second.toPlainString()),
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// ---- Sale list rows ---------------------------------------------------------------------------

@Composable
private fun saleStatusLabel(status: SaleDto.Status): String = when (status) {
    // The when is an exhaustive expression over the enum, so a new status value will not compile
    // until it gets a label here.
    SaleDto.Status.paid -> stringResource(R.string.sale_status_paid)
    SaleDto.Status.void_ -> stringResource(R.string.sale_status_void)
}

/**
 * Parses the value as an instant and formats it in the fixed zone. Any parse failure returns the
 * raw string unchanged instead of throwing during composition.
 */
private fun rowTime(iso: String): String =
    runCatching {
        java.time.Instant.parse(iso).atZone(TASHKENT_ZONE).format(ROW_TIME_FORMATTER)
    }.getOrDefault(iso)

@Composable
private fun SaleRow(sale: SaleDto, model: SalesHistoryViewModel) {
    // The void flag drives several cues at once: the error stripe colour, 75% opacity and a
    // struck-through receipt number.
    val isVoid = sale.status == SaleDto.Status.void_
    // Paid sales use `primary`, voided ones `error`; the colour tints the side stripe and status label.
    val statusColor = if (isVoid) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(16.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (isVoid) 0.75f else 1f)
            .clickable { model.showSaleDetail(sale.id.toString()) },
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 76.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
        ) {
            // A 6 dp coloured stripe on the leading edge.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(6.dp)
                    .background(statusColor),
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.sales_receipt_number, sale.receiptNo),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = if (isVoid) TextDecoration.LineThrough else null,
                    )
                    // Shows the number of lines, not the total quantity, together with the local
                    // time from rowTime.
                    Text(
                        text = stringResource(
                            R.string.sales_row_meta,
                            sale.lines.size,
                            rowTime(sale.createdAt),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = formatMoney(sale.total),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = saleStatusLabel(sale.status),
                        color = statusColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

// ---- Sale receipt detail ----------------------------------------------------------------------

private fun isToday(iso: String, now: java.time.Instant = java.time.Instant.now()): Boolean {
    val date = runCatching {
        java.time.Instant.parse(iso).atZone(TASHKENT_ZONE).toLocalDate()
    }.getOrNull() ?: return false
    return date == now.atZone(TASHKENT_ZONE).toLocalDate()
}

@Composable
private fun receiptMetaLine(dto: SaleDto): String {
    // If parsing fails, the date part falls back to the raw string and rowTime below returns it
    // too, so the raw value then appears twice.
    val instant = runCatching { java.time.Instant.parse(dto.createdAt) }.getOrNull()
    val dateText = when {
        // Today's sales show the "today" label in place of a date. Other parsed instants use the
        // dotted date format.
        instant != null && isToday(dto.createdAt) -> stringResource(R.string.reports_range_today)
        instant != null -> instant.atZone(TASHKENT_ZONE).format(RECEIPT_DATE_FORMATTER)
        else -> dto.createdAt
    }
    val timeText = rowTime(dto.createdAt)
    val seller = dto.sellerPhone
    // Picks a format with or without the seller depending on whether sellerPhone is present.
    return if (seller != null) {
        stringResource(R.string.sales_receipt_meta_with_seller, dateText, timeText, seller)
    } else {
        stringResource(R.string.sales_receipt_meta_no_seller, dateText, timeText)
    }
}

@Composable
private fun SaleReceiptDetail(
    dto: SaleDto,
    productNameById: Map<String, String>,
    canVoid: Boolean,
    isVoiding: Boolean,
    onVoid: () -> Unit,
) {
    // Plain remember, not rememberSaveable, so an open confirmation sheet closes after a
    // configuration change.
    var showHoldDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ReceiptHeaderCard(dto = dto)
        // Inside verticalScroll every line is composed at once rather than lazily.
        dto.lines.forEach { line ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(PickerEntityCardFill)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // Falls back from the line's own name to the lookup map keyed by the id
                    // string, then to the raw id, so a name is always shown.
                    val productName = line.productName
                        ?: productNameById[line.productId.toString()]
                        ?: line.productId.toString()
                    Text(productName, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    // The unit price is wrapped in the currency format before being inserted into
                    // the quantity-times-price string.
                    Text(
                        text = stringResource(
                            R.string.sales_line_qty_price,
                            line.qty,
                            stringResource(R.string.format_money_uzs, formatMoney(line.unitPrice)),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                Text(
                    formatMoney(line.lineTotal),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // While isVoiding is true, the label switches to the in-progress text and !isVoiding is
        // passed as the button's third argument.
        if (canVoid) {
            OutlinedDangerButton(
                stringResource(if (isVoiding) R.string.action_voiding else R.string.action_void_sale),
                { showHoldDialog = true },
                !isVoiding,
                Modifier.padding(top = 8.dp, bottom = 16.dp),
            )
        }
    }
    // Placed outside the scrolling column so the sheet is not part of the scrolled content.
    if (showHoldDialog) {
        HoldToConfirmSheet(
            stringResource(R.string.sales_void_hold_title, dto.receiptNo),
            stringResource(R.string.sales_void_hold_message, formatMoney(dto.total)),
            stringResource(R.string.action_hold_to_void),
            stringResource(R.string.action_hold_back),
            {
                // The flag is cleared before onVoid so the sheet is dismissed as the void request
                // starts. The back action only clears the flag.
                showHoldDialog = false
                onVoid()
            },
            { showHoldDialog = false },
        )
    }
}

/** Receipt header: total with currency and status pill, meta line, then payment chips. */
@Composable
private fun ReceiptHeaderCard(dto: SaleDto) {
    // Card order from top to bottom: total with currency and status pill, then the meta line, then
    // payment chips.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(PickerEntityCardFill)
            .padding(20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = formatMoney(dto.total),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // A leading space separates the currency from the total. The bottom padding nudges
                // the smaller text up relative to the large total.
                Text(
                    text = " " + stringResource(R.string.currency_uzs),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(bottom = 3.dp),
                )
            }
            StatusPill(status = dto.status)
        }
        Text(
            text = receiptMetaLine(dto),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 10.dp),
        )
        // Skipped when there are no payments, so no empty row adds 12 dp of padding.
        if (dto.payments.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(top = 12.dp),
            ) {
                dto.payments.forEach { payment -> PaymentChip(payment) }
            }
        }
    }
}

@Composable
private fun StatusPill(status: SaleDto.Status) {
    // Any status other than paid gets the error container colours.
    val paid = status == SaleDto.Status.paid
    val containerColor = if (paid) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.errorContainer
    val contentColor = if (paid) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onErrorContainer
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(containerColor)
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        Text(
            text = saleStatusLabel(status),
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun PaymentChip(payment: PaymentResponseDto) {
    // Any method other than cash is shown with the card icon and label.
    val cash = payment.method == PaymentResponseDto.Method.cash
    val icon = if (cash) Icons.Filled.Payments else Icons.Filled.CreditCard
    val label = if (cash) stringResource(R.string.payment_cash) else stringResource(R.string.payment_card)
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(18.dp),
        )
        Text("$label ${formatMoney(payment.amount)}", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
