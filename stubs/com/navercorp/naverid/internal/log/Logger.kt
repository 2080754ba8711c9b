// Stand-in for the Naver ID login SDK's internal Logger: only e(tag, throwable), which
// ResponseBase uses; it writes to the Android log.
package com.navercorp.naverid.internal.log

import android.util.Log

object Logger {
    @JvmStatic
    fun e(tag: String?, throwable: Throwable?) {
        Log.e(tag ?: "Logger", throwable?.toString() ?: "", throwable)
    }
}
