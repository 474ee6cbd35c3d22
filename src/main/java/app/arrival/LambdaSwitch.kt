/*
 * Maps a case number, fixed at construction, to a one-argument function. invoke casts its argument
 * to the type that case expects, so a wrong argument type fails with ClassCastException. The cases
 * make state copies with one flag changed, read sort keys from a pair's TravelEntity, draw random
 * numbers and create a WebView. Others take one step up a Context, navigation destination or View
 * chain. Any number outside 0 to 28 returns PromoState(0).
 */
package app.arrival

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.compose.lambda.Lambda1
import app.navigation.ControllerViewModel
import app.promo.PromoState
import app.theme.ScreenBackground
import com.cyrotia.domain.entity.TravelEntity
import java.lang.ref.WeakReference
import kotlin.random.Random

/** One-argument callbacks without captured state; [caseId] selects the behaviour. */
internal class LambdaSwitch(
    private val caseId: Int,
) : Lambda1 {
    /**
     * Each branch's value is the callback's result; copy branches return a new state and leave the
     * argument untouched.
     */
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> (arg as ArrivalState).copy(shouldShowCountriesOnboarding = false)

        1 -> (arg as ArrivalState).copy(isNewsButtonVisible = false)

        2 -> ((arg as Pair<*, *>).first as TravelEntity).startDate

        // Travels without an end date sort last
        3 -> ((arg as Pair<*, *>).first as TravelEntity).endDate ?: Long.MAX_VALUE

        4 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        5 -> (arg as app.login.LoginState).copy(isLoggedIn = true)

        6 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        7 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        8 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        9 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        10 -> (arg as app.login.LoginState).copy(isLoggedIn = false)

        // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to Int.MAX_VALUE
        // inclusive.
        11 -> Random.nextInt(2147418112) + 65536

        12 -> arg == null

        13 -> {
            // Builds a WebView on the given context and paints it with the screen background
            // colour before handing it back.
            val view = WebView(arg as Context)
            view.setBackgroundColor(ScreenBackground.toArgb())
            view
        }

        14 -> (arg as app.presentation.screens.MessageState).message

        15 -> app.presentation.screens.IdleState

        16 -> (arg as presentation.travels.TravelsState).copy(event = null)

        17 -> (arg as app.travel.AddTravelState).copy(saveButtonLoading = true)

        18 -> (arg as app.travel.AddTravelState).copy(saveButtonLoading = false)

        19 -> (arg as app.travel.AddTravelState).copy(saveButtonLoading = false)

        // Unwraps one ContextWrapper layer and gives null for any other context; case 24 then
        // picks out an Activity from the result.
        20 -> {
            val context = arg as Context
            if (context is ContextWrapper) context.baseContext else null
        }

        21 -> {
            val context = arg as Context
            if (context is ContextWrapper) context.baseContext else null
        }

        22 -> ControllerViewModel()

        23 -> {
            val context = arg as Context
            val wrapper = context as? ContextWrapper
            wrapper?.baseContext
        }

        24 -> {
            val context = arg as Context
            context as? Activity
        }

        25 -> (arg as NavDestination).parent

        // For a NavGraph this returns the node of its start destination; a plain destination gives
        // null.
        26 -> {
            val destination = arg as NavDestination
            if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
        }

        27 -> (arg as View).parent as? View

        28 -> {
            // The tag may hold the controller directly or through a WeakReference; a cleared
            // reference or any other tag gives null.
            val tag = (arg as View).getTag(2131362193)
            when (tag) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }

        else -> PromoState(0)
    }
}
