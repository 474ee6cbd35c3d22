package app.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import com.cyrotia.presentation.country.CountryDetailFragment

/**
 * The country detail screen of [viewModel]'s fragment: the compiled content collects the state and
 * sends the events to it.
 */
@Composable
fun CountryDetailContent(viewModel: CountryDetailViewModel) {
    val fragment = LocalView.current.findFragment<CountryDetailFragment>()
    CountryDetailContent(fragment, 1).invoke(currentComposer, 0)
}
