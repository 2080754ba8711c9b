/*
 * Keeps a selectable list of gesticons fetched from PostRemoteImpl and loads it lazily, the first
 * time the LiveData gains an active observer. clickImage marks one item as selected, stores that
 * item's url in isSelectUrl, and re-posts the same list so observers redraw. The view assigns the
 * showError and onNext callbacks, and each is skipped if it was never set.
 */
package my.tone.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.tone.model.Gesticon
import my.tone.remote.PostRemoteImpl

class TypeGesticonViewModel @Inject constructor(
    val postRemoteImpl: PostRemoteImpl
): ViewModel() {

    // Loads the list the first time it gets an active observer.
    var _gesticon: MutableLiveData<List<Gesticon>> = object : MutableLiveData<List<Gesticon>>() {
        override fun onActive() {
            super.onActive()
            // gesticon refers to the same object as _gesticon, so once data exists, later
            // re-activations do not fetch again.
            if (gesticon.value == null) {
                loadGesticon()
            }
        }
    }
    var gesticon: LiveData<List<Gesticon>> = _gesticon
    lateinit var showError: ((String) -> Unit)
    lateinit var onNext: (() -> Unit)
    var isSelectUrl = MutableLiveData("")

    fun loadGesticon() {
        viewModelScope.launch(context = viewModelScope.coroutineContext + Dispatchers.Main) {
            val gesticon = postRemoteImpl.getGesticon()
            // Only a non-empty error is reported; a null or empty error falls through and posts
            // the contents.
            if ((gesticon.error?.length ?: 0) > 0) {
                if (::showError.isInitialized) showError(gesticon.error ?: "")
                return@launch
            }
            _gesticon.postValue(gesticon.contents)
        }
    }

    fun onBack(view: View) {
        view.findNavController().popBackStack()
    }

    fun clickImage(view: View, position: Int) {
        _gesticon.value?.forEachIndexed { index, item ->
            item.isSelected = (index == position)
            if (index == position) isSelectUrl.postValue(item.url)
        }
        // Items are changed in place, so the unchanged list is posted again to notify observers.
        // For example, position 2 selects only index 2, while an out-of-range position clears
        // every selection and leaves isSelectUrl unchanged.
        _gesticon.postValue(_gesticon.value)
    }

    fun clickNext(view: View) {
        if (::onNext.isInitialized) onNext()
    }
}
