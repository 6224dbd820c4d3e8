/*
 * The three checkout stages, in order: browse, payment, receipt.
 */
package uz.moychi.pos.ui.checkout

enum class CheckoutStep { BROWSE, PAYMENT, RECEIPT }
