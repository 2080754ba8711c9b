/*
 * Checks that ResponseBase.parse fills fields declared on a subclass and on its parent from one
 * JSON object. It also checks that a malformed string leaves every value from the earlier parse in
 * place and logs an error under the "ResponseBase" tag.
 */
package my.tone

import android.util.Log
import com.navercorp.naverid.internal.network.vo.ResponseBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResponseBaseTest {
    /**
     * Open so that Profile can extend it, which lets the test see whether parse reaches fields on
     * both levels of the hierarchy.
     */
    open class Result : ResponseBase() {
        var resultcode: String? = null
        var message: String? = null
    }

    class Profile : Result() {
        var id: String? = null
        var age: Int = 0
    }

    @Test
    fun parseFillsTheFieldsOfEveryClassAndKeepsThemOnBadJson() {
        val profile = Profile()
        profile.parse("""{"resultcode":"00","message":"success","id":"u1","age":31}""")
        assertEquals(listOf("00", "success", "u1", 31), listOf(profile.resultcode, profile.message, profile.id, profile.age))

        // The object already holds values from the first parse, so the assert after this line
        // shows that a failed parse keeps them.
        profile.parse("{not json")
        assertEquals(listOf("00", "success", "u1", 31), listOf(profile.resultcode, profile.message, profile.id, profile.age))
        assertTrue(ShadowLog.getLogsForTag("ResponseBase").any { it.type == Log.ERROR })
    }
}
