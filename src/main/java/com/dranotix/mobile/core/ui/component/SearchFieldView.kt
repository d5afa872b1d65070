/*
 * Draws a rounded, single-line search box whose text is owned by the caller: every keystroke and
 * the clear action go through onValueChange, and the field keeps no text of its own. A shared
 * interaction source reports focus, which swaps the placeholder for the focused variant when one
 * is given. When auto focus is allowed, a one-time effect waits briefly, then requests focus and
 * shows the soft keyboard. The placeholder appears only while the text is empty, and the clear
 * icon only while it is not.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import kotlinx.coroutines.delay

@Composable
fun SearchFieldView(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    focusedPlaceholderText: String?,
    allowAutoFocus: Boolean = false
) {
    // The same source is passed to OutlinedTextField below, which is how isFocused learns about
    // focus changes in the field.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // For example, a focused field with focusedPlaceholderText "Type to search" shows that text,
    // while an unfocused field or a null value falls back to placeholderText; the result also
    // labels the search icon.
    val focusPlaceholder = if (isFocused && focusedPlaceholderText != null) {
        focusedPlaceholderText
    } else {
        placeholderText
    }

    // Keyed on Unit, so it runs once when the field enters composition; a later change to
    // allowAutoFocus does not run it again.
    LaunchedEffect(Unit) {
        if (allowAutoFocus) {
            delay(100)
            focusRequester.requestFocus()
            // The controller can be null, in which case focus is still requested but the keyboard
            // is not shown by this call.
            keyboardController?.show()
        }
    }

    // The caller's modifier is applied first, then full width and the focus requester used by the
    // auto-focus effect.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        textStyle = MaterialTheme.typography.titleSmall
            .copy(color = UiColors.spotlight),
        placeholder = {
            if (text.isEmpty()) {
                Text(
                    text = focusPlaceholder,
                    style = MaterialTheme.typography.titleSmall
                        .copy(color = UiColors.spotlight)
                )
            }
        },
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = focusPlaceholder,
                modifier = Modifier.size(UiDimens.iconSizeMedium),
                tint = UiColors.spotlight
            )
        },
        trailingIcon = {
            if (text.isNotEmpty()) {
                // Tapping sends an empty string to onValueChange; the field only clears if the
                // caller feeds that value back as text.
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(UiDimens.iconSizeMedium)
                        .rotate(45f)
                        .clickable(
                            onClick = { onValueChange("") }
                        ),
                    tint = UiColors.spotlight
                )
            }
        },
        singleLine = true,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(40.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = UiColors.cosmos,
            unfocusedContainerColor = UiColors.cosmos,
            cursorColor = UiColors.neptune,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}
