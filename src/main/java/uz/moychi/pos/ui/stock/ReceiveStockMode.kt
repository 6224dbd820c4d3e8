/*
 * Which of three views the stock-receiving screen shows: list, create or detail.
 */
package uz.moychi.pos.ui.stock

enum class ReceiveStockMode { LIST, CREATE, DETAIL }
