package uz.moychi.pos.ui.common

import java.math.BigDecimal

/** Drop trailing zeros from a quantity String; unparsable input is returned as is. */
fun formatQuantity(raw: String): String {
    val parsed = raw.toBigDecimalOrNull() ?: return raw
    if (parsed.compareTo(BigDecimal.ZERO) == 0) return "0"
    // Plain form turns "1.500" into "1.5" and keeps "1200" from becoming "1.2E+3".
    return parsed.stripTrailingZeros().toPlainString()
}

/** Format an integer amount with thousands grouping; other input is returned as is. */
fun formatMoney(amount: String): String {
    val value = amount.toLongOrNull() ?: return amount
    // Grouping follows the default locale.
    return "%,d".format(value)
}
