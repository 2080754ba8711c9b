/*
 * Tests TypeGesticonViewModel against an ApiServer started by startApi(). Observing gesticon loads
 * the list from GET /gesticons, and a tap marks one item selected and sets isSelectUrl. Without
 * authorization, the server's 401 message reaches showError.
 */
package my.tone.viewmodel

import android.view.View
import apistub.ApiServer
import my.tone.ToneApplication
import my.tone.WebActivity
import my.tone.remote.service.RetrofitClient
import my.tone.startApi
import my.tone.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TypeGesticonViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication
    private val api: ApiServer = startApi()

    @After
    fun stop() {
        api.stop()
        // Clears the authorization so it does not carry into the next test.
        RetrofitClient.setAuthorization(null)
    }

    /** The component exposes no ViewModel map: the view model gets the PostRemoteImpl the graph builds. */
    private fun viewModel() =
        TypeGesticonViewModel(WebActivity().also { app.component.argument1("").argument2("").build().inject(it) }.viewmodel.postUseCase)

    @Test
    fun observingLoadsTheGesticonsAndATapSelectsOneAndAnApiErrorIsShown() {
        api.gesticons.addAll(listOf("/g/1.gif", "/g/2.gif", "/g/3.gif"))

        val errors = mutableListOf<String>()
        val unsigned = viewModel().apply { showError = { errors.add(it) } }
        // An empty observer is enough here, since observing is what starts the load.
        unsigned.gesticon.observeForever { }
        waitUntil { errors.isNotEmpty() }
        // This is the message ApiServer sends for a missing Authorization header, passed to
        // showError unchanged.
        assertEquals(listOf("Authorization header is required"), errors)

        RetrofitClient.setAuthorization("token-1")
        val vm = viewModel()
        vm.gesticon.observeForever { }
        waitUntil { vm.gesticon.value != null }
        assertEquals(api.gesticons, vm.gesticon.value!!.map { it.url })

        // Position 1 is the second url, so only the middle item ends up selected.
        vm.clickImage(View(app), 1)
        waitUntil { vm.isSelectUrl.value == "/g/2.gif" }
        assertEquals(listOf(false, true, false), vm.gesticon.value!!.map { it.isSelected })
    }
}
