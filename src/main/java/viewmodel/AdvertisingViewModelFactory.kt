/*
 * Creates the ads view model with its SavedStateHandle and the activity's MainViewModel.
 */
package viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.talnelor.gamepadtester.ui.main.MainViewModel

/**
 * Builds the ads screen's view model with its saved state and the activity's MainViewModel, whose
 * check decides the banner.
 */
class AdvertisingViewModelFactory(
    private val application: Application,
    private val fragment: Fragment
) : AbstractSavedStateViewModelFactory(fragment, null) {

    /**
     * Returns an AdvertisingViewModel whatever class is requested, so this factory must only be
     * asked for that class. The null default arguments leave the handle empty unless state is
     * restored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        AdvertisingViewModel(application, handle, MainViewModel.obtain(fragment.requireActivity())) as T
}
