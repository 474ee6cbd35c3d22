package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel(initialState: ViewState) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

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
                handleEvent(event)
            }
        }
    }

    abstract fun handleEvent(event: ViewEvent)

    fun navigate(directions: NavDirections) {
        viewModelScope.launch {
            effects.send(NavigationEffect(directions))
        }
    }

    fun emitIdle() {
        viewModelScope.launch {
            effects.send(IdleEffect)
        }
    }

    protected fun emitEffect(effect: () -> UiEffect) {
        // The effect is built by the caller before the coroutine starts.
        val value = effect()
        viewModelScope.launch {
            effects.send(value)
        }
    }
    protected fun sendEvent(event: ViewEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    protected fun updateState(block: (ViewState) -> ViewState) {
        mutableState.value = block(mutableState.value)
    }
}
