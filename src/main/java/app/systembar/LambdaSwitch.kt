package app.systembar

import androidx.lifecycle.Lifecycle

import app.alerts.AlertState

import app.ui.support.ActionSection
import app.ui.support.MessageCard
import app.ui.support.StateContent

import com.bumptech.glide.c_2

import content.AlertContent
import content.EditProfileContent

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import models.ItemState
import models.MessageState
import models.ScreenState

import paywall.BuyState

import profile.EditProfileState

import runtime.Bitmask
import runtime.Composer

import screens.PaywallScreen
import screens.observeLifecycle

import ui.Modifier

// Runs one of several small callbacks, picked by kind, with the two captured values.
class LambdaSwitch : (Any?, Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, ignored: Int, kind: Int, second: Any?) {
        // Any kind outside 0 to 8 falls through to the array-filling branch of invoke.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 5 hands second before first to c_2.b, so both values keep their own roles.
     */
    constructor(second: () -> Unit, first: () -> Unit, ignored: Int) {
        kind = 5
        this.second = second
        this.first = first
    }

    /**
     * Kind 9 fills the array. The IntRef holds the next index and must stay within the array's
     * bounds.
     */
    constructor(first: Array<CoroutineContext?>, second: Ref.IntRef) {
        kind = 9
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 to 8 read p1 as the Composer and ignore p2. The constant passed to
        // Bitmask.updateFlags differs per kind.
        0 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(7)
            observeLifecycle(first as Lifecycle.Event, second as () -> Unit, composer, flags)
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            ActionSection(first as ItemState, second as (Any?) -> Unit, composer, flags)
            Unit
        }
        2 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            MessageCard(first as MessageState, second as () -> Unit, composer, flags)
            Unit
        }
        3 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(49)
            StateContent(first as ScreenState, second as Modifier, composer, flags)
            Unit
        }
        4 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            c_2.d(first as String, second as String, composer, flags)
            Unit
        }
        5 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            c_2.b(second as () -> Unit, first as () -> Unit, composer, flags)
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            PaywallScreen(first as BuyState, second as (Any?) -> Unit, composer, flags)
            Unit
        }
        7 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            AlertContent(first as AlertState, second as () -> Unit, composer, flags)
            Unit
        }
        8 -> {
            val composer = p1 as Composer
            val flags = Bitmask.updateFlags(1)
            EditProfileContent(first as EditProfileState, second as (Any?) -> Unit, composer, flags)
            Unit
        }
        else -> {
            // Copies each context element into the next free slot of the array.
            val element = p2 as CoroutineContext.Element
            val counter = second as Ref.IntRef
            // The post-increment writes at the current index, then advances, so successive calls
            // fill slots 0, 1, 2 in order.
            val index = counter.element++
            (first as Array<CoroutineContext?>)[index] = element
            Unit
        }
    }
}
