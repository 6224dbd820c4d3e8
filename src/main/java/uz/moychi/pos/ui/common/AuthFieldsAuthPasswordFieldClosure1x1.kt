package uz.moychi.pos.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class AuthFieldsAuthPasswordFieldClosure1x1(
    private val value: String,
    private val placeholder: String,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        inner: @Composable () -> Unit,
    ) {
        PlaceholderBox(
            value = value,
            placeholder = placeholder,
            textSize = 20.sp,
            inner = inner,
        )
    }
}
