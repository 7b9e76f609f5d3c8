package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Fragment base that owns the view binding, the view model its component sets, and a DisposeBag
 * made at each start and disposed at ON_STOP. onViewInit runs once the view exists;
 * bindViewData and setViewModelViewEvent run at each start.
 */
abstract class BaseBindingFragment<T : ScreenContract, VB : ViewBinding> : Fragment(), PresenterBinding<T> {

    var viewModel: T? = null

    var disposeBag: DisposeBag? = null
        private set

    private var _binding: VB? = null

    /** Valid only between onCreateView and onDestroyView. */
    protected fun binding(): VB = _binding!!

    abstract fun createBinding(inflater: LayoutInflater): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater)
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit()
    }

    override fun onStart() {
        super.onStart()
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        bindViewData()
        setViewModelViewEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected open fun onViewInit() {}

    protected open fun bindViewData() {}

    protected open fun setViewModelViewEvent() {}
}
