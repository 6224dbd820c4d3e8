/*
 * Shared input fields and buttons for the sign-in style screens. Each field draws its text box
 * inside AuthFieldFrame, a rounded 60dp row, and passes its BasicTextField a decorationBox built
 * from the current value and a label. The fields do not hold their text: the caller owns it and
 * gets every edit through a callback. The password field is the only one with local state, which
 * is whether the text is shown. The primary button swaps its label for a spinner while a request
 * runs.
 */
package uz.moychi.pos.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.moychi.pos.R

/** Shows [placeholder] behind the text field while [value] is empty. */
@Composable
fun PlaceholderBox(
    value: String,
    placeholder: String,
    textSize: TextUnit,
    inner: @Composable () -> Unit,
) {
    // The placeholder and the inner field share the start-aligned Box, so they overlap at the same
    // spot; the placeholder comes first, so the field is drawn on top of it.
    Box(contentAlignment = Alignment.CenterStart) {
        // The check uses the value passed in, not the field's own buffer, so the placeholder
        // disappears once the caller's state holds at least one character.
        if (value.isEmpty()) {
            Text(placeholder, fontSize = textSize, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        inner()
    }
}

/**
 * The caller's modifier goes first, so it can add outer spacing. Clip comes before background, so
 * the fill gets rounded corners, and padding comes after it, so the colour also covers the padded
 * area. Children get RowScope, so they can use weight.
 */
@Composable
private fun AuthFieldFrame(modifier: Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** Phone field: fixed "+998" prefix, then up to 9 digits shown as `90 123 45 67`. */
@Composable
fun AuthPhoneField(
    phone: String,
    onPhoneChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The prefix is a separate Text outside the editable field, so it is never part of the phone
    // value passed to onPhoneChange.
    AuthFieldFrame(modifier) {
        Text(PHONE_PREFIX, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(end = 10.dp))
        // Every edit drops non-digits and keeps at most PHONE_DIGIT_COUNT characters before it
        // reaches the caller. For example, pasting "90-123-45-67" gives "901234567".
        // UzPhoneVisualTransformation changes only what is drawn, so the stored value stays raw
        // digits.
        BasicTextField(
            value = phone,
            onValueChange = { onPhoneChange(it.filter(Char::isDigit).take(PHONE_DIGIT_COUNT)) },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(fontSize = 20.sp, color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            visualTransformation = UzPhoneVisualTransformation,
            decorationBox = authTextFieldDecoration(phone, stringResource(R.string.label_phone)),
        )
    }
}

/**
 * A general single-line field. Edits go to the caller unfiltered; keyboardType only chooses the
 * soft keyboard and does not restrict what can be typed or pasted.
 */
@Composable
fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    AuthFieldFrame(modifier) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(fontSize = 19.sp, color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            decorationBox = authTextFieldDecoration(value, label),
        )
    }
}

/** Password field with a show/hide toggle. */
@Composable
fun AuthPasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Starts hidden. It is kept with remember and not rememberSaveable, so it resets to hidden
    // when the field leaves composition or the configuration changes.
    val visible = remember { mutableStateOf(false) }
    AuthFieldFrame(modifier) {
        // PasswordVisualTransformation masks only the drawn text; value and onValueChange always
        // carry the real characters whether masked or not.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(fontSize = 20.sp, color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
            decorationBox = authPasswordFieldDecoration(value, label),
        )
        // Flips the same state that picks the transformation above; passwordVisibilityIcon
        // receives that state object, so the icon follows every toggle.
        IconButton(
            onClick = { visible.value = !visible.value },
            content = passwordVisibilityIcon(visible),
        )
    }
}

/** One-time code field (digits). */
@Composable
fun AuthCodeField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Delegates to AuthTextField with a numeric password keyboard. Unlike the phone field, nothing
    // here strips non-digits, so pasted letters reach the caller.
    AuthTextField(value, onValueChange, stringResource(R.string.label_otp), modifier, KeyboardType.NumberPassword)
}

@Composable
fun AuthPrimaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Loading disables the button even when the caller passes enabled = true, which blocks a
    // second tap while a request is running.
    Button(
        onClick = onClick,
        enabled = enabled && !loading,
        modifier = modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        // The 22dp spinner takes the label's place, and the button keeps its fixed 56dp height, so
        // its size does not jump between the two states.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
        } else {
            Text(text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
fun AuthLinkRow(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // A full-width TextButton, so the whole row width can be tapped, not just the text.
    TextButton(onClick = onClick, enabled = enabled, modifier = modifier.fillMaxWidth()) {
        Text(text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
