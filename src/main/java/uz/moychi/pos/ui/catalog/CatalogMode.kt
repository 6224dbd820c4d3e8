package uz.moychi.pos.ui.catalog

private enum class CatalogMode { BROWSE, CREATE, EDIT }
