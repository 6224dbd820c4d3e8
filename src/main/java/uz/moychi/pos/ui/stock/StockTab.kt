/*
 * Lists the two tab choices, on hand and receipts, for the stock UI.
 */
package uz.moychi.pos.ui.stock

internal enum class StockTab { ON_HAND, RECEIPTS }
