/*
 * Sends a push token through appPushCode on the IO dispatcher and, if that call returns an error
 * string, passes it to the view's showError callback on the main thread.
 */
package my.tone.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.tone.remote.PostRemoteImpl

class WebViewModel @Inject constructor(
    val postUseCase: PostRemoteImpl,
    val context: Context,
    @Named("argument1") val argument1: String,
    @Named("argument2") val argument2: String,
) : ViewModel() {

    lateinit var showError: ((String) -> Unit)
    fun sendAppPush(token: String) {
        viewModelScope.launch(context = viewModelScope.coroutineContext + Dispatchers.IO) {
            val error = postUseCase.appPushCode(token)
            if (error != null) {
                // showError is run on the Main dispatcher because the callback belongs to the
                // view, and it is skipped if the view never assigned it.
                viewModelScope.launch(context = viewModelScope.coroutineContext + Dispatchers.Main) {
                    if (::showError.isInitialized) showError(error)
                }
            }
        }
    }
}
