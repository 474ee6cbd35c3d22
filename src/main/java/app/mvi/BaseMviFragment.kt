package app.mvi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.cyrotia.presentation.auth.login.LoginFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseMviFragment<
    State : ViewState,
    Event : ViewEvent,
    Effect : UiEffect,
    VM : BaseViewModel
> : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val viewModel: VM

    @Inject
    lateinit var deeplinkHandler: app.deeplink.DeeplinkHandler

    open fun isLoginFragment(): Boolean = this is LoginFragment

    open fun render(state: State) {
        // Override in subclasses
    }

    open fun handleEffect(effect: UiEffect) {
        // Override in subclasses
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection ends with the view; whenStarted pauses it below STARTED, so render never runs
        // on a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                // The cast is unchecked: a view model whose state is not State fails only when
                // render receives it.
                @Suppress("UNCHECKED_CAST")
                (viewModel.state as StateFlow<State>).collect(::render)
            }
        }

        // A separate coroutine is needed because collecting a StateFlow never completes, so
        // effects would never be reached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                viewModel.effectFlow.collect { effect -> handleEffect(effect) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pending deeplinks are opened on every screen except login.
        if (!isLoginFragment()) {
            deeplinkHandler.handleUrl(findNavController())
        }
    }
}
