package app.travel

import com.cyrotia.R
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.mvi.BaseMviFragment
import app.rephoto.SavePhotoEvent
import com.cyrotia.presentation.travels.add.AddTravelFragment
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment

class MenuProviderImpl(
    private val fragment: BaseMviFragment,
    private val mode: Int
) : MenuProvider {
    /** The add-travel screen's menu. */
    constructor(fragment: BaseMviFragment) : this(fragment, 0)

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Mode 0 requires an AddTravelFragment and other modes require a RePhotoFragment,
        // otherwise the cast throws. Other items return false so that other handlers can take
        // them.
        return when (mode) {
            0 -> if (item.itemId == R.id.action_save) {
                (fragment as AddTravelFragment).viewModel.sendEvent(RetryEvent)
                true
            } else false
            else -> if (item.itemId == R.id.action_save) {
                (fragment as RePhotoFragment).viewModel.sendEvent(SavePhotoEvent)
                true
            } else false
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_editor, menu)
    }
}
