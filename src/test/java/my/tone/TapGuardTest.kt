/*
 * Checks that the record screen's view model and the voice comment dialog's view model both ignore
 * a stop tap that comes less than one second after recording starts, and act on one that comes
 * after it. Both view models are injected through the app component as their screens get them.
 * Because the guards read wall time, the test waits in real time between the two stop attempts.
 */
package my.tone

import android.view.View
import my.tone.alert.VoiceBottomRecorder
import my.tone.contact.BottomRecord
import my.tone.record.RecordFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TapGuardTest {
    private val app = RuntimeEnvironment.getApplication() as ToneApplication


    @Test
    fun aStopTapWithinOneSecondOfTheStartIsIgnoredAndCountsAfterIt() {
        freshDevice()
        PreferenceManager(app).username = "mina"
        // the view models as the record screen and the voice comment dialog get them
        val record = RecordFragment().also { app.component.argument1("").argument2("").build().inject(it) }.viewModel
        val voice = VoiceBottomRecorder().also { app.component.argument1("24").argument2("").build().inject(it) }.viewmodel
        val button = View(app)

        record.onRecording()
        voice.onClickButton(button)
        val startedBy = System.currentTimeMillis()
        // advance moves only Robolectric's clock, so these taps still fall well inside one real
        // second of the start taps and must be ignored.
        advance(400)
        record.onRecoding()
        voice.onClickButton(button)
        advance(400)
        assertEquals(true, record.isRecording.value)
        assertEquals(BottomRecord.RECORDING, voice.state.value)

        // the guards read the wall clock (java.util.Date), which Robolectric's clock does not move
        waitUntil { System.currentTimeMillis() >= startedBy + 1000 }
        record.onRecoding()
        voice.onClickButton(button)
        advance(400)
        assertEquals(false, record.isRecording.value)
        assertEquals(BottomRecord.PREVIEW, voice.state.value)
    }
}
