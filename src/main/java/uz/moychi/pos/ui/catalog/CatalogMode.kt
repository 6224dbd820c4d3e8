/*
 * Declares three module-internal mode constants: BROWSE, CREATE and EDIT.
 */
package uz.moychi.pos.ui.catalog

internal enum class CatalogMode { BROWSE, CREATE, EDIT }
