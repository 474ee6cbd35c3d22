/*
 * Shows one country's details through Compose. onCreateView returns a compose view that renders
 * CountryDetailContent from the view model. onViewCreated then sends LoadCountryDetail with the id
 * from the navigation arguments, and sends nothing when that id is null. @AndroidEntryPoint lets
 * Hilt inject the fragment.
 */
package com.cyrotia.presentation.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import compose.composeView
import countrydetail.CountryDetailArgs
import app.presentation.screens.CountryDetailContent
import app.presentation.screens.CountryDetailViewModel
import countrydetail.LoadCountryDetail
import dagger.hilt.android.AndroidEntryPoint
import app.mvi.BaseMviFragment

@AndroidEntryPoint
class CountryDetailFragment : BaseMviFragment() {

    override val viewModel by viewModels<CountryDetailViewModel>()
    private val args by navArgs<CountryDetailArgs>()

    /** The view model, as the compiled content reads it. */
    @JvmField
    val viewModelLazy: Lazy<CountryDetailViewModel> = lazy { viewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is sent on every view creation, including after the view is rebuilt.
        args.countryId?.let { viewModel.sendEvent(LoadCountryDetail(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            CountryDetailContent(viewModel)
        }
    }
}
