// The camera is a device: here its preview is a plain stand-in (a dark box, no frames are decoded); manual entry works.
package uz.moychi.pos.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import uz.moychi.pos.R

/**
 * Barcode scanner: a camera-preview area with the torch toggle, and a manual entry
 * field whose confirm button reports the code through [onScanned].
 */
@Composable
fun BarcodeScannerDialog(
    onDismiss: () -> Unit,
    onScanned: (String) -> Unit,
) {
    // Kept as a state object and not a delegated var, because the whole object is passed to
    // torchToggleIcon while the toggle below writes its value. Within this function it changes
    // only local UI state.
    val torchOn = remember { mutableStateOf(false) }
    // The manual entry text lives only while the dialog is composed; closing and reopening the
    // dialog starts again from an empty field.
    var code by remember { mutableStateOf("") }
    // Back presses and taps outside the dialog only call onDismiss. The dialog stays until the
    // caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(24.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                // A fixed 220dp black area; clip comes before background, so the black fill
                // follows the rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.Black)
                        .padding(12.dp),
                ) {
                    Text(
                        stringResource(R.string.scan_hint),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 15.sp,
                    )
                    // Uses the same onDismiss as a tap outside the dialog, so both ways of closing
                    // behave alike.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.TopStart),
                    ) {
                        Icon(Icons.Filled.Close, stringResource(R.string.scan_close_cd), tint = Color.White)
                    }
                    IconButton(
                        onClick = { torchOn.value = !torchOn.value },
                        modifier = Modifier.align(Alignment.TopEnd),
                        content = torchToggleIcon(torchOn),
                    )
                }
                Text(
                    stringResource(R.string.scan_manual_entry_title),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The raw text, including spaces, is stored as typed; trimming happens only when
                // the code is confirmed.
                AuthTextField(code, { code = it }, stringResource(R.string.label_barcode))
                // Enabled only when the text has a non-whitespace character, and the reported code
                // is trimmed, so " 12345 " arrives as "12345". Confirming does not close the
                // dialog: the caller's onScanned decides that.
                AuthPrimaryButton(
                    text = stringResource(R.string.action_confirm),
                    onClick = { onScanned(code.trim()) },
                    enabled = code.isNotBlank(),
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
        }
    }
}
