package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : ViewEvent, State : ViewState>(initialState: State) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    @JvmField
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, each emit suspends until the collector started in init takes the
     * event.
     */
    private val events = MutableSharedFlow<ViewEvent>()

    /**
     * Each send suspends until a collector takes the effect, so effects sent while no view
     * collects wait instead of being lost. receiveAsFlow hands each effect to one collector only.
     */
    private val effects = Channel<UiEffect>(Channel.RENDEZVOUS)
    val effectFlow = effects.receiveAsFlow()

    init {
        viewModelScope.launch {
            events.collect { event ->
                // An event of another screen's type fails in the subclass's handleEvent with
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                handleEvent(event as Event)
            }
        }
    }

    abstract fun handleEvent(event: Event)

    /** Without directions the screen goes back. */
    fun navigate(directions: NavDirections? = null) {
        viewModelScope.launch {
            effects.send(NavigationEffect(directions))
        }
    }

    fun emitIdle() {
        viewModelScope.launch {
            effects.send(IdleEffect)
        }
    }

    fun emitEffect(effect: () -> UiEffect) {
        // The effect is built by the caller before the coroutine starts.
        val value = effect()
        viewModelScope.launch {
            effects.send(value)
        }
    }
    fun sendEvent(event: ViewEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /** The block gets the current state both as receiver and as parameter. */
    fun updateState(block: State.(State) -> State) {
        mutableState.value = mutableState.value.block(mutableState.value)
    }

    /** For update objects of type (State) -> State. */
    fun updateState(update: Function<*>) {
        @Suppress("UNCHECKED_CAST")
        updateState { (update as (State) -> State)(it) }
    }

    fun emitEffect(effect: UiEffect) = emitEffect { effect }

    fun emitEffect(directions: NavDirections) = navigate(directions)

    fun sendEffect(effect: UiEffect) = emitEffect(effect)

    fun launchEffect(effect: UiEffect) = emitEffect(effect)

    fun effect(effect: UiEffect) = emitEffect(effect)

    fun setEffect(effect: () -> UiEffect) = emitEffect(effect)

    /** Suspends until a screen takes the effect. */
    suspend fun submitEffect(effect: UiEffect) = effects.send(effect)

    suspend fun UiEffect.emit() = submitEffect(this)

    /** Sent after [EFFECT_DELAY_MILLIS], so the state updated just before is drawn first. */
    fun emitEffectWithDelay(effect: UiEffect) {
        viewModelScope.launch {
            delay(EFFECT_DELAY_MILLIS)
            effects.send(effect)
        }
    }

    fun onEvent(event: ViewEvent) = sendEvent(event)

    fun event(event: ViewEvent) = sendEvent(event)

    fun dispatch(event: ViewEvent) = sendEvent(event)

    fun emit(event: ViewEvent) = sendEvent(event)

    fun send(event: ViewEvent) = sendEvent(event)

    fun setEvent(event: ViewEvent) = sendEvent(event)

    companion object {
        const val EFFECT_DELAY_MILLIS = 300L
    }
}
