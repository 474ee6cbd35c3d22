/*
 * Builds the profile from AddFamilyMemberViewModel's state. Clicks go either straight to
 * viewModel.send or through an EventDispatcher given onEvent and an index. The family section
 * switches on the family subscription state, and the location and notification buttons appear only
 * while those are off.
 */
package com.cyrotia.presentation.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.lambda.Lambda1
import app.family.AddFamilyMember
import app.family.AddFamilyMemberViewModel
import app.family.ButtonTextContent
import app.family.FamilyMemberMailChanged
import app.family.InviteeState
import app.family.InviterState
import app.family.NoFamilyState
import app.family.SelectEvent
import app.mvi.ViewEvent
import app.presentation.screens.EventDispatcher
import app.ui.support.UiSupportUtils
import com.cyrotia.R

/**
 * The profile: who is signed in, the family plan, the permissions that are off and the ways to the
 * other screens. Most buttons send the event of [EventDispatcher]'s index.
 */
@Composable
fun ProfileScreen(viewModel: AddFamilyMemberViewModel) {
    val state by viewModel.state.collectAsState()
    // Remembered per view model so recomposition keeps the same callback; anything it receives is
    // cast to ViewEvent, and a value of another type throws ClassCastException.
    val onEvent = remember(viewModel) { Lambda1 { event -> viewModel.send(event as ViewEvent) } }
    // The profile is read again each time the screen is shown (index 6 reloads).
    LaunchedEffect(viewModel) { EventDispatcher(onEvent, 6).invoke() }
    UiSupportUtils.AppTheme(false) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Signed in, it shows the name, the mail and a button sending SelectEvent; signed out,
            // it shows only a sign-in button.
            if (state.isAuth) {
                Text(state.name, style = MaterialTheme.typography.h6)
                Text(state.mail, style = MaterialTheme.typography.body2)
                ProfileButton({ viewModel.send(SelectEvent) }) { ButtonTextContent.FIRST_BUTTON_TEXT(this) }
            } else {
                ProfileButton(EventDispatcher(onEvent, 3)) { Text(stringResource(R.string.sign_in)) }
            }
            ProfileButton(EventDispatcher(onEvent, 5)) { Text(stringResource(R.string.profile_subscription)) }
            Text(stringResource(R.string.profile_family_plan), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
            // Inviter and invitee states show the other party's mail; NoFamilyState shows either
            // the invite form or a button with index 3, the same index as sign-in.
            when (val family = state.familySubscriptionState) {
                is InviterState -> Text(stringResource(R.string.profile_family_inviter, family.inviteeMail))
                is InviteeState -> Text(stringResource(R.string.profile_family_invitee, family.inviterMail))
                is NoFamilyState -> if (family.isAddFamilyMemberFlow) {
                    // Each keystroke goes to the view model, and the field shows only what the
                    // state hands back, so typed text appears once FamilyMemberMailChanged updates
                    // inviteeMail.
                    OutlinedTextField(
                        value = family.inviteeMail,
                        onValueChange = { viewModel.send(FamilyMemberMailChanged(it)) },
                        isError = family.isMailValidationError,
                        label = { Text(stringResource(R.string.email)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Sends the mail held in state at the last composition; the button stays
                    // clickable while loading, with the spinner placed before the label.
                    ProfileButton({ viewModel.send(AddFamilyMember(family.inviteeMail)) }) {
                        if (family.isAddFamilyMemberLoading) CircularProgressIndicator()
                        Text(stringResource(R.string.add_family_member), Modifier.padding(8.dp))
                    }
                } else {
                    ProfileButton(EventDispatcher(onEvent, 3)) { Text(stringResource(R.string.add_family_member)) }
                }
            }
            // Shown only while location permission is missing; the same holds for the
            // notifications button below.
            if (!state.isLocationPermissionGranted) {
                ProfileButton(EventDispatcher(onEvent, 9)) { Text(stringResource(R.string.profile_location)) }
            }
            if (!state.isNotificationEnabled) {
                ProfileButton(EventDispatcher(onEvent, 4)) { ButtonTextContent.SECOND_BUTTON_TEXT(this) }
            }
            // These three buttons are shown in every state.
            ProfileButton(EventDispatcher(onEvent, 8)) { Text(stringResource(R.string.apply_title)) }
            ProfileButton(EventDispatcher(onEvent, 11)) { Text(stringResource(R.string.profile_app_update)) }
            ProfileButton(EventDispatcher(onEvent, 7)) { Text(stringResource(R.string.profile_about)) }
        }
    }
}

/**
 * Wraps onClick, whose result is dropped, as a Unit callback so that EventDispatcher and plain
 * lambdas both fit; each button fills the width.
 */
@Composable
private fun ProfileButton(onClick: () -> Any?, label: @Composable RowScope.() -> Unit) =
    TextButton(onClick = { onClick() }, modifier = Modifier.fillMaxWidth(), content = label)
