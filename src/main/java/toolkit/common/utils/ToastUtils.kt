/*
 * Shows short toasts through a context set once at startup; calling before that throws.
 */
package toolkit.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    lateinit var context: Context

    fun showShort(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
