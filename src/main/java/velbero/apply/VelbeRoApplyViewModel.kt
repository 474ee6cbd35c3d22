/*
 * Handles the apply screen's events. An apply tap logs an analytics event with the user id and the
 * current UTC date, then emits an effect carrying a link, while a close tap calls navigate. On
 * creation the view model also writes the current UTC time in milliseconds into stored preferences
 * under "subscription_end_date".
 */
package velbero.apply

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.mvi.BaseViewModel
import app.support.Analytics
import app.support.UserStatistics
import auth.AuthRepository
import auth.UserPreferences
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import time.DateUtils
import app.country.repository.SubscriptionManager2

class VelbeRoApplyViewModel(
    private val userProfile: AuthRepository,
    private val analytics: Analytics,
    sessionRepository: SubscriptionManager2,
    ) : BaseViewModel<VelbeRoApplyEvent, VelbeRoApplyState>(VelbeRoApplyState) {
    /**
     * Formats as day.month.year in UTC, so a tap at 01:30 local time in UTC+3 is logged with the
     * previous day's date.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = DateUtils.UTC
    }

    init {

        val current = DateUtils.nowUtcMillis() // текущий UTC момент в миллисекундах
        sessionRepository.userRepository.prefs
            .edit()
            .putLong("subscription_end_date", current)
            .apply()
    }

    override fun handleEvent(event: VelbeRoApplyEvent) {
        when (event) {
            VelbeRoApplyEvent.Apply -> {
                // These casts throw ClassCastException unless preferences is a UserPreferences and
                // analytics is a UserStatistics.
                val userId = (userProfile.preferences as UserPreferences).getUserId()

                val date = dateFormat.format(DateUtils.nowUtcMillis())

                val m = mapOf("userId" to userId, "date" to date )

                (analytics as UserStatistics).logEvent("clickVelbeRoAndroid", m)

                // Эффект открытия ссылки
                val effect = VelbeRoApplyEffect(uri = Uri.parse("https://account.payments.example/"))
                viewModelScope.launch { effect.emit() }
            }
            VelbeRoApplyEvent.Close -> {
                navigate()
            }
        }
    }
}
