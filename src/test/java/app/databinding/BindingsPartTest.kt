package app.databinding

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import my.com.fendavel.radiox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bindings the mapper now names for sign_in_form and radio_stream, on their own layouts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsPartTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun signInFormShowsTheErrorMessageOnlyWhileThereIsAnError() {
        val binding = SignInFormBindingImpl(null, inflater.inflate(R.layout.sign_in_form, null))
        binding.setEnabled(true)
        binding.setHint("You must be over 21 years old to access the content")
        binding.executePendingBindings()
        assertEquals("You must be over 21 years old to access the content", binding.errorLabel.text.toString())
        assertEquals(View.VISIBLE, binding.errorLabel.visibility)

        binding.setEnabled(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.errorLabel.visibility)
    }

    @Test
    fun radioStreamColoursItsHeaderAndShowsTheListWhenExpanded() {
        val binding = RadioStreamBindingImpl(null, inflater.inflate(R.layout.radio_stream, null))
        binding.title = "#FF112233"
        binding.setExpanded(false)
        binding.setStreamGroup(null)
        binding.executePendingBindings()
        assertEquals(0xFF112233.toInt(), (binding.headerLayout.background as ColorDrawable).color)
        assertEquals(View.GONE, binding.listContainer.visibility)
        assertEquals(View.VISIBLE, binding.emptyText.visibility)

        binding.setExpanded(true)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.listContainer.visibility)
    }
}
