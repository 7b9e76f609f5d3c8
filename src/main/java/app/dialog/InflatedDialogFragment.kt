/*
 * Dialog fragment whose view is the dialog_filter_book layout.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.R

class InflatedDialogFragment : DialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With a non-null container and no attachToRoot argument, inflate attaches the view to the
        // container and returns the container.
        return inflater.inflate(R.layout.dialog_filter_book, container)
    }


}
