/*
 * Shows a bottom sheet where the user types a recipient's first name, last name and either an
 * email or a phone number, then hands back a Contact. NewContact keeps the three field values in
 * local state, seeded from the source's default contact. It turns the view state's single error
 * value into a red border and message on the matching field. LabeledTextFieldWithError draws each
 * labelled field, and for the info field it also adds the country picker and dropdown driven by
 * CountriesSelectorParams. Confirming, cancelling, switching contact type and country choice are
 * all passed back through callbacks, so the caller owns every change to viewState.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.material3.ExperimentalMaterial3Api
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.foundation.layout.RowScope

@Composable
fun NewContact(
    sheetState: SheetState,
    viewState: SelectContact.Source,
    onChangeManualContactType: (contactType: Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (contact: Contact) -> Unit,
    countriesSelectorParams: CountriesSelectorParams?,
) {

    // Three focus requesters, remembered so they survive recomposition. They chain the fields:
    // Next on first name focuses last name, Next on last name focuses the info field, and Done on
    // the info field confirms.
    val (
        firstName,
        lastName,
        infoRegister,
    ) = remember { FocusRequester.createRefs() }
    // Used on Done to drop focus from the info field before the contact is confirmed.
    val focusManager = LocalFocusManager.current

    // Mail and Phone both carry an optional defaultContact, and each missing part becomes an empty
    // string. Any other Source gets three blank fields. For example, a Phone source whose
    // defaultContact has only a first name seeds only the first field.
    val (defaultFirstName, defaultLastName, defaultInfo) = when (viewState) {
        is SelectContact.Source.Mail -> Triple(
            viewState.defaultContact?.firstName ?: "",
            viewState.defaultContact?.lastName ?: "",
            viewState.defaultContact?.info ?: ""
        )

        is SelectContact.Source.Phone -> Triple(
            viewState.defaultContact?.firstName ?: "",
            viewState.defaultContact?.lastName ?: "",
            viewState.defaultContact?.info ?: ""
        )

        else -> Triple("", "", "")
    }

    // remember has no keys, so the defaults are read only on the first composition. If viewState
    // later brings a different defaultContact, the typed values stay as they are.
    val currentFirstName = remember { mutableStateOf(defaultFirstName) }
    val currentLastName = remember { mutableStateOf(defaultLastName) }
    val currentInfo = remember { mutableStateOf(defaultInfo) }

    // Dismissing the sheet by swipe or by tapping outside calls the same onCancel as the Cancel
    // button.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The content scrolls and takes padding for the on-screen keyboard, so the lower fields
        // and buttons can still be reached while typing. The side padding comes after
        // verticalScroll, so it applies inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp)
                .imePadding()
        ) {
            // Draws a small 24 by 4 dp filled bar at the top of the sheet content.
            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 4.dp)
                    .background(
                        Color(
                            AndroidColor.parseColor("#121212")
                        )
                    )
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            // Sheet title, in the same parsed hex color as the bar above.
            Text(
                text = stringResource(id = R.string.tickets_assign_new_contacts_recipient_details),
                color = Color(
                    AndroidColor.parseColor("#121212")
                ),

                style = MaterialTheme.typography.titleLarge
            )
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // First name field. It flags only EMPTY_FIRST_NAME, and only for Mail or Phone
            // sources.
            LabeledTextFieldWithError(
                label = stringResource(id = R.string.tickets_assign_new_contacts_first_name),
                value = currentFirstName.value,
                onValueChange = { currentFirstName.value = it },
                placeholder = stringResource(id = R.string.tickets_assign_new_contacts_enter_first_name),
                isError = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        // viewState.error is one value, so at most one field is flagged at a time.
                        // For example, EMPTY_LAST_NAME turns only the last name field red.
                        viewState.error == ContactErrorType.EMPTY_FIRST_NAME
                    }

                    is SelectContact.Source.Phone -> {
                        viewState.error == ContactErrorType.EMPTY_FIRST_NAME
                    }

                    else -> false
                },
                errorMessage = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        // The message is chosen by the same test as isError, so the message and
                        // the red border always appear together.
                        if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) {
                            stringResource(id = R.string.tickets_assign_new_contact_error_empty_first_name)
                        } else null
                    }

                    is SelectContact.Source.Phone -> {
                        if (viewState.error == ContactErrorType.EMPTY_FIRST_NAME) {
                            stringResource(id = R.string.tickets_assign_new_contact_error_empty_first_name)
                        } else null
                    }

                    else -> null
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { lastName.requestFocus() }),
                focusRequester = firstName,
                fieldTestTag = "tmsdk_assign_first_name_field"
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // Last name field, built the same way as the first name field but tied to
            // EMPTY_LAST_NAME.
            LabeledTextFieldWithError(
                label = stringResource(id = R.string.tickets_assign_new_contacts_last_name),
                value = currentLastName.value,
                onValueChange = { currentLastName.value = it },
                placeholder = stringResource(id = R.string.tickets_assign_new_contacts_enter_last_name),
                isError = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        viewState.error == ContactErrorType.EMPTY_LAST_NAME
                    }

                    is SelectContact.Source.Phone -> {
                        viewState.error == ContactErrorType.EMPTY_LAST_NAME
                    }

                    else -> false
                },
                errorMessage = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) {
                            stringResource(id = R.string.tickets_assign_new_contact_error_empty_last_name)
                        } else null
                    }

                    is SelectContact.Source.Phone -> {
                        if (viewState.error == ContactErrorType.EMPTY_LAST_NAME) {
                            stringResource(id = R.string.tickets_assign_new_contact_error_empty_last_name)
                        } else null
                    }

                    else -> null
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { infoRegister.requestFocus() }),
                focusRequester = lastName,
                fieldTestTag = "tmsdk_assign_last_name_field"
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // The selected country's code is a string resource id that is resolved to text here.
            // With no selector params or no selected option, the prefix is empty, and a phone
            // number is sent as typed.
            val countryCode = countriesSelectorParams?.selectedCountryOption?.code?.let {
                stringResource(
                    id = it
                )
            } ?: ""
            // For a non-Mail source, info is the resolved country code followed by the raw
            // field text. For example, a code string "+1" and the field "5551234" give
            // "+15551234". Mail sends the field text as typed. The keyboard's Done and the
            // confirm button both send this.
            val confirmContact = {
                onConfirm(
                    Contact(
                        firstName = currentFirstName.value,
                        lastName = currentLastName.value,
                        info = when (viewState) {
                            is SelectContact.Source.Mail -> {
                                // Email is sent exactly as typed, with no country prefix even when
                                // a country is selected.
                                currentInfo.value
                            }

                            else -> "$countryCode${currentInfo.value}"
                        },
                        type = when (viewState) {
                            is SelectContact.Source.Mail -> Contact.Type.MAIL
                            else -> Contact.Type.PHONE
                        }
                    )
                )
            }
            // Email or phone field. Its label, placeholder and keyboard type follow the source,
            // and any other source shows "-" with an email keyboard.
            LabeledTextFieldWithError(
                label = when (viewState) {
                    is SelectContact.Source.Mail -> stringResource(id = R.string.tickets_assign_new_contacts_email)
                    is SelectContact.Source.Phone -> stringResource(id = R.string.tickets_assign_new_contacts_mobile_number)
                    else -> "-"
                },
                value = currentInfo.value,
                onValueChange = { currentInfo.value = it },
                placeholder = when (viewState) {
                    is SelectContact.Source.Mail -> stringResource(id = R.string.tickets_assign_new_contacts_enter_email)
                    is SelectContact.Source.Phone -> stringResource(id = R.string.tickets_assign_new_contacts_phone_placeholder)
                    else -> "-"
                },
                isError = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        // Email errors cover a missing, invalid or same email. The Phone branch
                        // below mirrors this with the phone error values.
                        viewState.error == ContactErrorType.MISSING_EMAIL
                                || viewState.error == ContactErrorType.INVALID_EMAIL
                                || viewState.error == ContactErrorType.SAME_EMAIL
                    }

                    is SelectContact.Source.Phone -> {
                        viewState.error == ContactErrorType.MISSING_RECIPIENT_PHONE
                                || viewState.error == ContactErrorType.INVALID_PHONE
                                || viewState.error == ContactErrorType.SAME_PHONE
                    }

                    else -> false
                },
                errorMessage = when (viewState) {
                    is SelectContact.Source.Mail -> {
                        // Picks the message for whichever email error is set. Any other error,
                        // such as a name error, leaves this field without a message.
                        when {
                            viewState.error == ContactErrorType.MISSING_EMAIL -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_missing_email)
                            }

                            viewState.error == ContactErrorType.INVALID_EMAIL -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_invalid_email)
                            }

                            viewState.error == ContactErrorType.SAME_EMAIL -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_same_email)
                            }

                            else -> null
                        }
                    }

                    is SelectContact.Source.Phone -> {
                        // Same mapping as the Mail branch, using the three phone error values.
                        when {
                            viewState.error == ContactErrorType.MISSING_RECIPIENT_PHONE -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_missing_recipient_phone)
                            }

                            viewState.error == ContactErrorType.INVALID_PHONE -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_invalid_phone)
                            }

                            viewState.error == ContactErrorType.SAME_PHONE -> {
                                stringResource(id = R.string.tickets_assign_new_contact_error_same_phone)
                            }

                            else -> null
                        }
                    }

                    else -> null
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = when (viewState) {
                        is SelectContact.Source.Mail -> KeyboardType.Email
                        is SelectContact.Source.Phone -> KeyboardType.Phone
                        else -> KeyboardType.Email
                    },
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    confirmContact()
                }),
                focusRequester = infoRegister,
                countriesSelectorParams = countriesSelectorParams,
                fieldTestTag = "tmsdk_assign_email_or_phone_field"
            )
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
            // Underlined link that offers the other contact type: Mail shows the use-mobile text
            // and Phone shows the use-email text.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            textDecoration = TextDecoration.Underline,

                            )
                    ) {
                        append(
                            when (viewState) {
                                is SelectContact.Source.Mail -> {
                                    stringResource(id = R.string.tickets_assign_new_contacts_use_mobile)
                                }

                                is SelectContact.Source.Phone -> {
                                    stringResource(id = R.string.tickets_assign_new_contacts_use_email)
                                }

                                else -> "-"
                            }
                        )
                    }
                },
                modifier = Modifier.clickable {
                    // Clears the info text before switching, so an email is not left in the phone
                    // field or the other way round. First and last name are kept.
                    currentInfo.value = ""
                    // Mail switches to PHONE, and every other source, Phone included, switches to
                    // MAIL. The caller is expected to send a new viewState of the matching Source
                    // type.
                    onChangeManualContactType(
                        when (viewState) {
                            is SelectContact.Source.Mail -> Contact.Type.PHONE
                            else -> Contact.Type.MAIL
                        }
                    )
                },
                color = Color(AndroidColor.parseColor("#014ddf")),
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // Cancel and confirm share the row equally, because each has weight 1f.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TextButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = stringResource(id = R.string.tickets_assign_cancel),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // Uses the same confirmContact lambda as the keyboard's Done, so both build the
                // same Contact.
                Button(
                    onClick = confirmContact,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("tmsdk_assign_new_contact_confirm_btn"),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primaryContainer
                    )
                ) {
                    // Button text follows the source: the confirm string for Mail and the send
                    // string for Phone.
                    Text(
                        text = when (viewState) {
                            is SelectContact.Source.Mail -> stringResource(id = R.string.tickets_assign_confirm)
                            is SelectContact.Source.Phone -> stringResource(id = R.string.tickets_assign_send)
                            else -> "-"
                        },
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(32.dp)
            )
        }
    }
}

/**
 * Draws a grey label, an outlined text field and, when errorMessage is non-null, a warning icon
 * with the message. When countriesSelectorParams is given, it also adds a country leading view and
 * a countries dropdown. isError sets the border color, and errorMessage separately decides whether
 * the message row is shown.
 */
@Composable
private fun LabeledTextFieldWithError(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    isError: Boolean,
    errorMessage: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    countriesSelectorParams: CountriesSelectorParams? = null,
    fieldTestTag: String? = null
) {
    Column(modifier = modifier) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(AndroidColor.parseColor("#646464"))
        )
        // singleLine is false, so long input wraps onto more lines instead of scrolling sideways.
        // The keyboard action still comes from the keyboardOptions passed in.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = {
                Text(
                    placeholder,
                    color = Color(AndroidColor.parseColor("#646464"))
                )
            },
            leadingIcon = countriesSelectorParams?.let {
                @Composable {
                    CountryLeadingView(
                        it.selectedCountryOption,
                        onClick = {
                            countriesSelectorParams.onOpenCountriesSelector(it.selectedCountryOption)
                        }
                    )
                }
            },
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = if (isError) Color.Red else Color(AndroidColor.parseColor("#999999")),
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .then(if (fieldTestTag != null) Modifier.testTag(fieldTestTag) else Modifier),
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            shape = RoundedCornerShape(4.dp),
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Black,
                unfocusedBorderColor = Color(AndroidColor.parseColor("#999999")),
                errorBorderColor = if (isError) Color.Red else Color(
                    AndroidColor.parseColor("#999999")
                )
            ),
        )
        // The message row appears only for a non-null message. The icon is 24 dp and cropped to
        // fit, and its empty content description leaves it without spoken text.
        errorMessage?.let {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.warning),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
    // The dropdown is emitted after the Column, so it sits in the caller's layout next to this
    // field. It opens only while isCountriesSelectorOpened is true. Choosing an option or
    // dismissing it only calls back, and the caller must update the params for the change to show.
    countriesSelectorParams?.let {
        CountriesDropdown(
            expanded = countriesSelectorParams.isCountriesSelectorOpened,
            options = countriesSelectorParams.countryOptions,
            onOptionSelected = { option ->
                countriesSelectorParams.onSelectorCountryOption(option)
            },
            onDismissRequest = {
                countriesSelectorParams.onDismissCountrySelector()
            },
            selectedOption = countriesSelectorParams.selectedCountryOption
        )
    }
}

/**
 * Label of the "Cancel" text button in `NewContact`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val newContactCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_assign_cancel),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer
    )
}
