package my.com.fendavel.android.shared.commons.views

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * Click stream of a view, callable as ViewClicks.clicks(view) or, imported, as clicks(view).
 */
object ViewClicks {
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
