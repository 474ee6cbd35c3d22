/*
 * Supplies the options menu for three screens, chosen by mode: 0 for adding a travel, 2 for the
 * travel list and any other value for re-photo. Item clicks become events sent to that fragment's
 * view model; onCreateMenu picks the menu layout and onPrepareMenu checks the sort item that
 * matches the list fragment's current sortType.
 */
package app.travel

import com.cyrotia.R
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.mvi.BaseMviFragment
import app.rephoto.SavePhotoEvent
import com.cyrotia.presentation.travels.TravelsFragment
import com.cyrotia.presentation.travels.add.AddTravelFragment
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment
import presentation.travels.SortByDateEvents
import presentation.travels.SortByNameEvents
import presentation.travels.SortType

class MenuProviderImpl(
    private val fragment: BaseMviFragment,
    private val mode: Int
) : MenuProvider {
    /** The add-travel screen's menu. */
    constructor(fragment: BaseMviFragment) : this(fragment, 0)

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Mode 0 requires an AddTravelFragment, mode 2 a TravelsFragment and other modes a
        // RePhotoFragment, otherwise the cast throws. Other items return false so that other
        // handlers can take them.
        return when (mode) {
            0 -> when (item.itemId) {
                // Save sends SaveTravelEvent, which saves only a travel that has an id.
                R.id.action_save -> { (fragment as AddTravelFragment).viewModel.sendEvent(SaveTravelEvent); true }
                R.id.action_delete -> { (fragment as AddTravelFragment).viewModel.sendEvent(DeleteClickEvent); true }
                else -> false
            }
            2 -> when (item.itemId) {
                R.id.action_sort_by_name -> { (fragment as TravelsFragment).viewModel.emit(SortByNameEvents); true }
                R.id.action_sort_by_date -> { (fragment as TravelsFragment).viewModel.emit(SortByDateEvents); true }
                else -> false
            }
            else -> if (item.itemId == R.id.action_save) {
                (fragment as RePhotoFragment).viewModel.sendEvent(SavePhotoEvent)
                true
            } else false
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Every mode other than 2 inflates the editor menu.
        inflater.inflate(if (mode == 2) R.menu.menu_travels else R.menu.menu_editor, menu)
        // Only a stored travel can be deleted.
        if (mode == 0) menu.findItem(R.id.action_delete).isVisible = !fragment.requireArguments().getString("travelId").isNullOrEmpty()
    }

    /** The travels' sort item of the order shown is checked. */
    override fun onPrepareMenu(menu: Menu) {
        // Other modes leave the menu as inflated.
        if (mode != 2) return
        val sortType = (fragment as TravelsFragment).sortType
        // Ascending and descending orders check the same item, e.g. NAME_DESC checks sort by name.
        menu.findItem(R.id.action_sort_by_name).isChecked = sortType == SortType.NAME || sortType == SortType.NAME_DESC
        menu.findItem(R.id.action_sort_by_date).isChecked = sortType == SortType.DATE || sortType == SortType.DATE_DESC
    }
}
