/*
 * Turns a CompoundButton's check toggles into onNext calls. c1 builds a listener, passes it to
 * onSubscribe and then installs it on the button. a() later detaches it.
 */
package app.binding.widget

import android.widget.CompoundButton
import p2.t_2

internal class CompoundButtonCheckedObservable(private val view: CompoundButton) : x1.a<Boolean>()
{

	override fun a1() = view.isChecked

	override fun c1(observer: t_2<in Boolean>)
	{
		// Nothing is registered when y1.b_2.a rejects the observer.
		if (!y1.b_2.a(observer)) return

		val listener = CheckedChangeListener(view, observer).apply { observer.onSubscribe(this) }
		// The button keeps only one listener, so this replaces any listener set earlier.
		view.setOnCheckedChangeListener(listener)
	}

	private class CheckedChangeListener(private val view: CompoundButton, private val observer: t_2<in Boolean>) : q2.a(), CompoundButton.OnCheckedChangeListener
	{

		override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
		{
			if (!isDisposed) observer.onNext(isChecked)
		}

		override fun a()
		{
			view.setOnCheckedChangeListener(null)
		}

	}

}
