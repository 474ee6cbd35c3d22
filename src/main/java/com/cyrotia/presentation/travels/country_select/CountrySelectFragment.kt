/*
 * Lets the user search for and pick a country. Taps in either list send CountryClicked to the view
 * model. Text edits and the keyboard's Done action send SearchQueryChanged. renderState fills both
 * lists from state.countryNames. A CountrySelectedEffect returns the chosen country and its code
 * to the caller as a fragment result, and back navigation pops the stack.
 */
package com.cyrotia.presentation.travels.country_select

import adapters.CountryListAdapter
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.arrival.InjectedFragmentBase
import com.cyrotia.databinding.FragmentCountrySelectBinding
import countryselect.CountryClicked
import countryselect.CountrySelectState
import countryselect.CountrySelectViewModel
import countryselect.CountrySelectedEffect
import countryselect.SearchQueryChanged
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.BindingProperty

@AndroidEntryPoint
class CountrySelectFragment : InjectedFragmentBase<CountrySelectState, CountrySelectedEffect, CountrySelectViewModel>(8) {
    override val viewModel: CountrySelectViewModel by viewModels()
    val binding: FragmentCountrySelectBinding by BindingProperty(this, FragmentCountrySelectBinding::class)

    /**
     * The adapters are created with the fragment rather than with its view, so they outlive view
     * recreation. A tap only forwards the country, and the view model decides what follows.
     */
    private val countryAdapter = CountryListAdapter({ country -> viewModel.handleEvent(CountryClicked(country)) }, 3)
    private val regionAdapter = CountryListAdapter({ country -> viewModel.handleEvent(CountryClicked(country)) }, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lookupCountries.layoutManager = LinearLayoutManager(requireContext())
        binding.lookupCountries.adapter = countryAdapter

        binding.lookupRegions.layoutManager = LinearLayoutManager(requireContext())
        binding.lookupRegions.adapter = regionAdapter

        // Done sends the current text and returns true, so the keyboard's default Done handling is
        // skipped. Any other action returns false.
        binding.searchInput.editText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.handleEvent(SearchQueryChanged(textView.text.toString()))
                return@setOnEditorActionListener true
            }
            false
        }

        // This runs on every edit, including clearing the field, so an empty query is sent too.
        // Pressing Done afterwards resends the same text.
        binding.searchInput.editText.doAfterTextChanged { text ->
            viewModel.handleEvent(SearchQueryChanged(text.toString()))
        }

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    override fun handleEffect(effect: CountrySelectedEffect) {
        // The listener gets the whole country under "country_selection_event" and its code on its
        // own under "country".
        setFragmentResult(
            "country_selection_request_key",
            bundleOf("country_selection_event" to effect.country, "country" to effect.country.code),
        )
    }

    override fun renderState(state: CountrySelectState) {
        // Both lists receive the same state.countryNames.
        countryAdapter.submitList(state.countryNames)
        regionAdapter.submitList(state.countryNames)
    }
}
