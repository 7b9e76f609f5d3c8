/*
 * An EditText that reports a released back key, seen before the soft keyboard consumes it, to an
 * optional listener.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class AstroEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var listener: BackKeyListener? = null

    /**
     * Only the ACTION_UP of BACK notifies, so one press calls the listener once; the event is then
     * dispatched as usual.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.listener?.onImeBack(this)
        }
        return super.dispatchKeyEvent(event)
    }

    interface BackKeyListener {
        fun onImeBack(ctrl: AstroEditText)
    }
}
