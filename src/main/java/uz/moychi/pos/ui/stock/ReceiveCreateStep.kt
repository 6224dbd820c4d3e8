/*
 * The two steps of the create flow: browsing products and the line cart.
 */
package uz.moychi.pos.ui.stock

enum class ReceiveCreateStep { BROWSE, CART }
