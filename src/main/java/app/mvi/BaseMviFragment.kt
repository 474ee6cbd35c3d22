package app.mvi

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.compose.fragmentFactory
import app.hilt.entryPoint
import com.cyrotia.presentation.auth.login.LoginFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Base of every screen: renders the view model's state, hands its effects to [handleEffect] and
 * performs navigation itself. View models come from the application graph through
 * [fragmentFactory].
 */
abstract class BaseMviFragment : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val viewModel: BaseViewModel<*, *>

    @Inject
    lateinit var deeplinkHandler: app.deeplink.DeeplinkHandler

    open fun isLoginFragment(): Boolean = this is LoginFragment

    open fun renderState(state: ViewState) {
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
                viewModel.state.collect(::renderState)
            }
        }

        // A separate coroutine is needed because collecting a StateFlow never completes, so
        // effects would never be reached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                viewModel.effectFlow.collect { effect -> dispatchEffect(effect) }
            }
        }
    }

    /** Navigation is done here; an idle effect only ends a pending action. */
    private fun dispatchEffect(effect: UiEffect) {
        when (effect) {
            is NavigationEffect -> {
                val directions = effect.directions
                if (directions != null) findNavController().navigate(directions) else findNavController().navigateUp()
            }
            IdleEffect -> Unit
            else -> handleEffect(effect)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // InjectedFragmentBase injects its screens after this; the others are served here.
        if (!::deeplinkHandler.isInitialized) {
            deeplinkHandler = context.entryPoint().fragmentDependencies().get() as app.deeplink.DeeplinkHandler
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onResume() {
        super.onResume()
        // Pending deeplinks are opened on every screen except login.
        if (!isLoginFragment()) {
            deeplinkHandler.handleUrl(findNavController())
        }
    }
}
