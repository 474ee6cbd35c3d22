/*
 * Lists countries between a date header and a note footer. renderState hands the view model's
 * items to a FragmentHolder adapter. Each CountryItem row is bound by bindView, and tapping a row
 * sends OpenCountry with that item's iso. Load is sent on every onResume, so coming back to the
 * screen refreshes the list. CountriesUiEffect is not handled in this class.
 */
package com.cyrotia.presentation.countries

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.arrival.InjectedFragmentBase
import com.cyrotia.R
import countries.CountriesEvent
import countries.CountriesState
import countries.CountriesUiEffect
import countries.CountryItem
import countries.CountriesViewModel
import countries.bindView
import app.binding.ListWithHeaderBinding
import recycler.FragmentHolder
import util.ListDivider
import viewbinding.ViewBindingDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CountriesFragment : InjectedFragmentBase<CountriesState, CountriesUiEffect, CountriesViewModel>(3) {

    private val binding by ViewBindingDelegate(this, ListWithHeaderBinding::class)
    override val viewModel by viewModels<CountriesViewModel>()
    /**
     * The adapter belongs to the fragment rather than the view, so it is attached again whenever
     * the view is rebuilt. Items that are not CountryItem are left unbound.
     */
    private val adapter = FragmentHolder({ view, item ->
        when (item) {
            is CountryItem -> view.bindView(item) { viewModel.sendEvent(CountriesEvent.OpenCountry(it.iso)) }
        }
    }, 1)

    /**
     * Each state replaces the whole item list.
     */
    override fun renderState(state: CountriesState) {
        adapter.items = state.items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListDivider(requireContext()))
        binding.footerLayout.text.setText(R.string.countries_note)
        binding.headerLayout.text.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent))

        // Shows the date when the view was created, as a two-digit day, full month name and
        // four-digit year in the device locale. It is not updated while the view stays alive.
        binding.headerLayout.text.text = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date())
    }

    override fun onResume() {
        super.onResume()

        // Loading here rather than in onViewCreated means it also runs when returning from a
        // country's detail screen.
        viewModel.sendEvent(CountriesEvent.Load)
    }
}
