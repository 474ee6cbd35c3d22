/*
 * Shows an editable name field over the account's mail, with save and account actions. Each action
 * sends a ViewEvent to EditProfileViewModel, either directly or through EventDispatcher with
 * onEvent. Initialization is reported when the view model enters composition, and the system back
 * press is routed to ReportFilter.
 */
package com.cyrotia.presentation.profile.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import alerts.FamilySubscriptionStatus
import app.compose.lambda.Lambda1
import app.family.ButtonTextContent
import app.mvi.ViewEvent
import app.presentation.screens.EventDispatcher
import app.ui.util.ActionHandler
import app.ui.support.UiSupportUtils
import com.cyrotia.R
import editprofile.EditProfileViewModel
import profile.ChangeUserName
import profile.ReportArrival
import profile.ReportFilter
import profile.ReportViewModelInitialized

/**
 * The name to edit and the account's actions: save (index 15), back (19), the family plan (17),
 * log out (18) and delete the account.
 */
@Composable
fun EditProfileScreen(viewModel: EditProfileViewModel) {
    val state by viewModel.state.collectAsState()
    // Kept across recompositions for the same view model; a value passed in that is not a
    // ViewEvent throws ClassCastException.
    val onEvent = remember(viewModel) { Lambda1 { event -> viewModel.send(event as ViewEvent) } }
    // Runs on entering composition and again only if a different view model is passed in.
    LaunchedEffect(viewModel) { viewModel.send(ReportViewModelInitialized) }
    // Back asks whether to drop the edits, as the close button does.
    ActionHandler(true) { viewModel.send(ReportFilter) }.invoke(currentComposer, 0)
    UiSupportUtils.AppTheme(false) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextButton(onClick = { EventDispatcher(onEvent, 19).invoke() }) { Text(stringResource(R.string.close)) }
            // A controlled field: each edit sends ChangeUserName, and the text shown is state.name
            // as the view model updates it.
            OutlinedTextField(
                value = state.name,
                onValueChange = { viewModel.send(ChangeUserName(it)) },
                label = { Text(stringResource(R.string.name)) },
                modifier = Modifier.fillMaxWidth()
            )
            // A null mail shows as empty text, so the padding still holds its space.
            Text(state.email.orEmpty(), Modifier.padding(vertical = 8.dp))
            Button(onClick = { EventDispatcher(onEvent, 15).invoke() }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.action_save))
            }
            // Hidden only for FamilyStatusNone; any other status shows the family plan entry.
            if (state.familySubscriptionStatus != FamilySubscriptionStatus.FamilyStatusNone) {
                TextButton(onClick = { EventDispatcher(onEvent, 17).invoke() }) { Text(stringResource(R.string.profile_family_plan)) }
            }
            // Sends ReportArrival directly rather than through an index.
            TextButton(onClick = { viewModel.send(ReportArrival) }) { ButtonTextContent.THIRD_BUTTON_TEXT(this) }
            // The label comes from ButtonTextContent, not from a string resource here.
            TextButton(onClick = { EventDispatcher(onEvent, 18).invoke() }) { ButtonTextContent.FOURTH_BUTTON_TEXT(this) }
        }
    }
}
