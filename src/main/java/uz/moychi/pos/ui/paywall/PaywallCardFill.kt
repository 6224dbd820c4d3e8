package uz.moychi.pos.ui.paywall

import androidx.compose.ui.graphics.Color

// Paywall kartasining fon rangi.
val PaywallCardFill = Color(0xFFF3F4ED)
