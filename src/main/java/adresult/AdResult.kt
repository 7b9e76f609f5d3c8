package adresult

import android.view.View

/**
 * A loaded display ad: the view to show and the lifecycle calls its host passes on to it.
 */
interface AdResult {
    val view: View?
    fun pause()
    fun resume()
    fun destroy()
}
