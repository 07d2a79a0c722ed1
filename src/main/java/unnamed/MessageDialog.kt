/*
 * An AlertDialog with a title, a message and one positive button; the button runs whichever
 * callback setOnConfirm stored last, and does nothing until one is set.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context

class MessageDialog(context: Context, title: String, message: String, confirm: String, cancel: String?) :
    AlertDialog(context) {

    private var onConfirm = {}

    init {
        setTitle(title)
        setMessage(message)
        setButton(BUTTON_POSITIVE, confirm) { _, _ -> onConfirm() }
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }
}
