/*
 * Forwards each text edit of a TextView to an observer's onNext. c1 passes a watcher to
 * onSubscribe before adding it to the view, and a() removes it again.
 */
package app.binding.widget

import android.widget.TextView
import p2.t_2

internal class TextViewChangeObservable(private val view: TextView) : x1.a<CharSequence>()
{

	override fun a1() = view.text

	override fun c1(observer: t_2<in CharSequence>)
	{
		val listener = TextChangeListener(view, observer).also { observer.onSubscribe(it) }
		// TextView keeps several watchers, so this adds one beside any others, and a() removes
		// only this one.
		view.addTextChangedListener(listener)
	}

	private class TextChangeListener(private val view: TextView, private val observer: t_2<in CharSequence>) : q2.a(), android.text.TextWatcher
	{

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
		{
			// s is the whole text after the edit, not just the changed range.
			if (!isDisposed) observer.onNext(s)
		}

		override fun a()
		{
			view.removeTextChangedListener(this)
		}

		override fun afterTextChanged(s: android.text.Editable)
		{
		}

		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
		{
		}

	}
}
