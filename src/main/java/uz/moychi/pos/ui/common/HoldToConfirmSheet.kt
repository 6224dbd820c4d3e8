/*
 * Shows a modal bottom sheet whose confirm action needs a press-and-hold gesture. The bar keeps a
 * remembered Animatable as its fill fraction and hands it, with a coroutine scope, to the press
 * handler, so the filled width follows that value. The sheet's own dismiss request and the text
 * button both go to the same onDismiss. The sheet does not close itself after onConfirm.
 */
package uz.moychi.pos.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Bottom sheet that asks the user to press and hold [holdLabel] before [onConfirm] runs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HoldToConfirmSheet(
    title: String,
    message: String,
    holdLabel: String,
    dismissLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp)) {
            Text(title, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(
                message,
                modifier = Modifier.padding(top = 8.dp, bottom = 20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
            )
            HoldToConfirmBar(label = holdLabel, onConfirm = onConfirm)
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(dismissLabel)
            }
        }
    }
}

/** A bar that fills while pressed and calls [onConfirm] once full. */
@Composable
fun HoldToConfirmBar(label: String, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    // Scope tied to this composition and passed to the press handler; its coroutines are cancelled
    // when the bar leaves composition.
    val scope = rememberCoroutineScope()
    val progress = remember { Animatable(0f) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.errorContainer)
            .pointerInput(onConfirm) {
                detectTapGestures(onPress = holdToConfirmPress(scope, progress, onConfirm))
            },
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the label so the text stays on top of the fill.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .fillMaxWidth(progress.value)
                .background(MaterialTheme.colorScheme.error),
        )
        Text(label, color = MaterialTheme.colorScheme.onErrorContainer, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}
