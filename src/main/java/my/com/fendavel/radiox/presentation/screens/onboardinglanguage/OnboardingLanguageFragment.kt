/*
 * Shows the language list and the next and back buttons, and connects them to the view model. The
 * flow runs in this order: `onViewInit` creates the adapter, `setViewModelViewEvent` hands the
 * user's input streams to the view model, and `bindViewData` pushes the view model's state back
 * into the views. Every subscription is added to `disposeBag`. Whether the screen is in onboarding
 * mode or another mode decides which labels and headers are shown.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage

import app.adapters.UiHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ScreenListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.commons.adapters.onboarding.LanguageAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class OnboardingLanguageFragment: BaseFragment<OnboardingLanguageViewModel, ScreenListBinding>() {

    /**
     * Stays null until `onViewInit` runs. Because `pressLanguageListItem` uses `!!` on it,
     * `onViewInit` must run before that stream is requested.
     */
    private var adapter: LanguageAdapter? = null

    /**
     * A `PublishSubject` does not replay, so a start signal sent before the view model subscribes
     * is lost. Each `onStart` emits once more.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): ScreenListBinding = ScreenListBinding.inflate(inflater)

    override fun onViewInit() {
        super.onViewInit()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = LanguageAdapter(emptyList(), context)
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Push the content below the top system inset
        rootActivity?.safeInsetTopSubject?.value?.apply {
            binding.footerRow?.let {
                it.setPadding(it.paddingLeft, it.paddingTop + this, it.paddingRight, it.paddingBottom)
            }
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        viewModel?.bindViewEvents(
            object : OnboardingLanguageViewModel.ViewEvents {
                override fun nextClicks(): Observable<Unit> =
                    binding.btnOnboardingPrefLanguageNext.clicks()

                override val position: Observable<Long>
                    get() = observeBackPressed()

                override fun viewStarted(): Observable<Unit> = startSubject

                override val isEnabled: Observable<Boolean>
                    get() = observeNetworkConnected()

                override fun backClicks(): Observable<Unit> =
                    binding.ivOnboardingLanguageNavbarBack.clicks()

                override fun pressLanguageListItem(): Observable<LanguageModel> =
                    adapter!!.getViewEvents().filter { it.getEvent() == "CLICK" }.map { it.getData() }
            }
        )?.addTo(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()

        // Without a view model the method returns early, and no state gets bound.
        val viewModel = viewModel ?: return

        val state = viewModel.viewState

        state.languages
            .subscribe({
                adapter?.updateItems(it)
            }, {})
            .addTo(disposeBag)

        state.nextEnabled
            .subscribe({
                binding.btnOnboardingPrefLanguageNext.isEnabled = it
            }, {})
            .addTo(disposeBag)

        state.loading
            .subscribe({
                // Hides the included player while loading is true and shows it again when loading
                // is false.
                UiHelper.setVisibilityState(binding.includedPlayer.root, !it)
            }, {})
            ?.addTo(disposeBag)

        state.type
            .subscribe({
                // Only onboarding mode hides the back arrow. The other branch leaves the arrow's
                // visibility as it already is.
                if(it == OnboardingLanguageCoordinator.Type.ONBOARDING) {
                    binding.btnOnboardingPrefLanguageNext.text = context?.getString(R.string.onboarding_keep_playing)
                    binding.titleView.visibility = View.GONE
                    binding.subtitleView.visibility = View.VISIBLE
                    binding.listHeader.visibility = View.VISIBLE
                    binding.ivOnboardingLanguageNavbarBack.visibility = View.GONE
                } else {
                    binding.btnOnboardingPrefLanguageNext.text = context?.getString(R.string.onboarding_continue)
                    binding.titleView.visibility = View.VISIBLE
                    binding.subtitleView.visibility = View.GONE
                    binding.listHeader.visibility = View.GONE
                }
            }, {})
            .addTo(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }
}
