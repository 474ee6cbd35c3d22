/*
 * Shows the travel list and passes taps to TravelsViewModel as events; the list itself is not
 * changed here. TravelsState comes back through renderState, which refills the adapter and shows
 * or hides the add-travel onboarding overlay. onViewCreated sets up the list, swipe handling,
 * click listeners, a coroutine that loads travels and one that collects travel events, all tied to
 * the view's lifecycle.
 */
package com.cyrotia.presentation.travels

import adapter.TravelsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.arrival.InjectedFragmentBase
import com.cyrotia.databinding.FragmentTravelsBinding
import decoration.ListDividerDecoration
import kotlinx.coroutines.launch
import app.mvi.ViewState
import app.travel.MenuProviderImpl
import travellist.AddTravelEvent
import travellist.DismissAddTravelOnboarding
import travellist.OnStartEvent
import travellist.SwipeCallback
import travellist.TravelClickEvent
import presentation.travels.SortType
import presentation.travels.TravelsState
import presentation.travels.TravelsViewModel
import presentation.travels.travelsEventCollector
import viewbinding.ViewBindingDelegate

class TravelsFragment : InjectedFragmentBase<ViewState, app.mvi.UiEffect, TravelsViewModel>(5) {

    override val viewModel: TravelsViewModel by viewModels()

    private val binding by ViewBindingDelegate(this, FragmentTravelsBinding::class)

    /** The list's order, as the sort menu shows it. */
    var sortType = SortType.NONE

    /**
     * Created with the fragment rather than the view, so the same adapter and its items outlive a
     * recreated view; a tapped row goes to the view model as TravelClickEvent.
     */
    private val travelsAdapter = TravelsAdapter { travel -> viewModel.emit(TravelClickEvent(travel)) }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model hears each return to this screen, not only the
        // first.
        viewModel.emit(OnStartEvent)
    }

    override fun renderState(state: ViewState) {
        state as TravelsState
        travelsAdapter.updateItems(state.travels)
        binding.container.isVisible = state.isShowAddTravelOnboarding
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = travelsAdapter
        binding.list.addItemDecoration(ListDividerDecoration(requireContext()))
        ItemTouchHelper(SwipeCallback(this@TravelsFragment)).attachToRecyclerView(binding.list)
        binding.apply {
            fab.setOnClickListener { viewModel.emit(AddTravelEvent) }
            subtitle.setOnClickListener { viewModel.emit(AddTravelEvent) }
            title.setOnClickListener { viewModel.emit(AddTravelEvent) }
            // Tapping the onboarding overlay or its edit area dismisses the onboarding instead of
            // adding a travel.
            container.setOnClickListener { viewModel.emit(DismissAddTravelOnboarding) }
            editLayout.setOnClickListener { viewModel.emit(DismissAddTravelOnboarding) }
        }
        // Both coroutines are cancelled when the view is destroyed and launched again with the
        // next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadTravels()
        }
        viewLifecycleOwner.lifecycleScope.launch(block = travelsEventCollector(this))
        // With viewLifecycleOwner the menu provider is removed along with the view, so coming back
        // does not add a second copy.
        requireActivity().addMenuProvider(MenuProviderImpl(this, 2), viewLifecycleOwner)
    }
}
