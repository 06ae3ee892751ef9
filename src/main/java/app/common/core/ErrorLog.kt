/*
 * Logs messages at error level under tag ErrorLog; null logs as "null".
 */
package app.common.core

import android.util.Log

object ErrorLog {
    const val TAG = "ErrorLog"

    fun log(message: String?) {
        Log.e(TAG, message.toString())
    }
}
