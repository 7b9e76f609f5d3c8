/*
 * Hosts the prayer-times screen: a tabbed pager whose pages come from the coordinator, plus a
 * header that shows the date and time, a sponsor image and a banner ad. Clicks, tab selections,
 * back presses, screen appearances and the location permission and settings subjects are handed to
 * the view model as Observables. The view model's output streams are then rendered into the
 * binding, and some of them schedule or cancel prayer jobs. Every subscription is added to
 * disposeBag, and the banner's pause, resume and destroy calls follow the fragment lifecycle.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import app.ads.AdConfig
import adresult.AdResult
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import app.databinding.TabsLayoutBinding
import app.adapters.AdServiceHolder
import app.adapters.AppShareHelper
import app.adapters.NotificationChannels
import app.adapters.UiHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.SponsorBrandAlignment
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.base.locations.BaseLocationFragment
import com.jakewharton.rxbinding3.view.clicks

class PrayerTimesContainerFragment : BaseLocationFragment<PrayerTimesContainerViewModel, TabsLayoutBinding>() {

    /**
     * Must be set before onViewInit runs; if it is null, the pager gets a null adapter and no tabs
     * are built.
     */
    var coordinator: PrayerTimesContainerCoordinator? = null
    private var pageAdapter: PrayerTimesContainerCoordinator.PageAdapter? = null

    /**
     * The banner that is currently shown. It is replaced on each new distinct shareData value.
     */
    private var adResult: AdResult? = null
    /**
     * Turns TabLayout listener callbacks into an Rx stream. As a PublishSubject it replays
     * nothing, so only selections made after the view model subscribes reach it.
     */
    private val tabSubject: PublishSubject<Int> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater) = TabsLayoutBinding.inflate(inflater)

    /**
     * Binds the inputs only when viewModel is non-null. The returned disposable then joins
     * disposeBag.
     */
    override fun setViewModelViewEvent() {
        viewModel?.bindViewEvents(object: PrayerTimesContainerViewModel.PrayerTimesContainerEvents {
            override fun onAlertAccepted(): Observable<AlertDialogModel> {
                return getPositiveSubject()
            }

            override fun onAlertDismissed(): Observable<AlertDialogModel> {
                return getNegativeSubject()
            }

            override fun startScreen(): Observable<Pair<Boolean, Boolean>> {
                // Each time the screen appears, emits a pair: first, whether the "SYOK_Prayer"
                // notification channel is enabled, taken as true when the helper returns null;
                // second, isTablet().
                return observeAppears()
                        .map {
                            Pair(NotificationChannels.isChannelEnabled(context!!, "SYOK_Prayer") ?: true, isTablet())
                        }
            }

            // These getters return the same subject instance on every read, so values pushed into
            // the subjects here reach whatever the view model subscribed.
            override val permissionResultEvents: PublishSubject<Boolean> get() {
                return permissionResultSubject
            }

            override val settingsResultEvents: PublishSubject<Boolean> get() {
                return dialogResultSubject
            }

            override val settingsToggleEvents: PublishSubject<Boolean> get() {
                return settingsResultSubject
            }

            override val rationaleAcknowledgedEvents: PublishSubject<Unit> get() {
                return rationaleSubject
            }

            override fun pressShareButton(): Observable<Pair<String, String>> {
                // Each share click becomes a pair of the app name and the Play Store URL.
                return requireBinding().ivShareButton.clicks().map { Pair(getString(R.string.app_name), AppShareHelper.getPlayStoreUrl()) }
            }

            override fun onRefresh(): Observable<Unit> {
                return requireBinding().layoutRetry.ivRetryButton.clicks()
            }

            override fun onTabSelected(): Observable<Int> {
                return tabSubject
            }

            override fun onStatesClick(): Observable<Unit> {
                return requireBinding().llStates.clicks()
            }

            override fun onZonesClick(): Observable<Unit> {
                return requireBinding().llZones.clicks()
            }

            override fun onPressBack(): Observable<Unit> {
                return requireBinding().ivAboutUsBack.clicks()
            }

            override val position: Observable<Long> get() {
                // Back presses feed this stream as Long values.
                return observeBackPressed()
            }

            override fun onQiblaClick(): Observable<Unit> {
                return requireBinding().ivShowQiblaButton.clicks()
            }
        })?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Uses the child fragment manager, so each tab page is a fragment nested inside this one.
        pageAdapter = coordinator?.PageAdapter(getChildFragmentManager())
        requireBinding().pager.adapter = pageAdapter
        requireBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is reported as index 0.
                tabSubject.onNext(tab?.position ?: 0)
            }

        })
        // Builds the tabs from the pager adapter and keeps the tab strip and the pager in sync.
        requireBinding().tabLayout.setupWithViewPager(requireBinding().pager)

    }

    /**
     * Renders every output stream of viewModel.bindings. If viewModel or bindings is null, none of
     * these subscriptions are made.
     */
    override fun bindViewData() {
        observeNetworkConnected()
                .subscribe({
                    // Passes the negated connectivity flag, so the player header gets the opposite
                    // state to the network: false while connected, true while offline.
                    UiHelper.setVisibilityState(requireBinding().playerHeader.root, !it)
                }, {
                }).addTo(disposeBag)
        viewModel?.bindings?.apply {
            locationStream
                    .subscribe({
                        AndroidLogger.logDebug(this@PrayerTimesContainerFragment.javaClass.getSimpleName(), "$it")
                    }, {

                    }).addTo(disposeBag)

            errorMessageStream
                    .subscribe({
                        AndroidLogger.logDebug(this@PrayerTimesContainerFragment.javaClass.getSimpleName(), "Last Location Error")
                    }, {
                    }).addTo(disposeBag)

            permissionDeniedStream
                    .subscribe({
                        AndroidLogger.logDebug(this@PrayerTimesContainerFragment.javaClass.getSimpleName(), "Location Permission Error")
                        // Each denial leads to a fresh permission request.
                        requestLocationPermission()
                    }, {
                    }).addTo(disposeBag)

            resolvableExceptionStream
                    .subscribe({
                        AndroidLogger.logDebug(this@PrayerTimesContainerFragment.javaClass.getSimpleName(), "Location Setting Error")
                        // Hands the emitted exception to startResolution so the user can change
                        // location settings.
                        startResolution(it)
                    }, {
                    }).addTo(disposeBag)

            alertDialogStream
                    .filter {
                        return@filter it == AlertDialogModel.SHOW_RATIONALE_PERMISSION_LOCATION
                    }
                    .subscribe({
                        showLocationDialog(it)
                    }, {
                        AndroidLogger.logDebug(this@PrayerTimesContainerFragment.javaClass.getSimpleName(), it.toString())
                    }).addTo(disposeBag)



            label
                    .subscribe({
                        requireBinding().timeView.text = it
                    }).addTo(disposeBag)

            title
                    .subscribe{
                        requireBinding().dateView.text = it
                    }.addTo(disposeBag)

            countryName
                    .subscribe {
                        if (it.isNotEmpty()) {
                            ImageLoaderProvider.getInstance().displayImageWithError(it, requireBinding().ivBackground, R.drawable.icon_placeholder_sponsorship)
                        } else {
                            requireBinding().ivBackground.setImageResource(R.drawable.icon_placeholder_sponsorship)
                        }
                    }.addTo(disposeBag)


            dateText
                    .subscribe{
                        requireBinding().subtitleView.text = it
                    }.addTo(disposeBag)

            subtitle
                    .subscribe{
                        requireBinding().captionView.text = it
                    }.addTo(disposeBag)

            timeText
                    .subscribe{
                        requireBinding().durationView.text = it
                    }.addTo(disposeBag)

            isLoading
                    .subscribe ({
                        if (it) {
                            UiHelper.setVisibilityState(requireBinding().progressOverlay.root, true)
                            UiHelper.setVisibilityState(requireBinding().titleView, true)
                            UiHelper.setVisibilityState(requireBinding().tabContainer, false)
                            UiHelper.setVisibilityState(requireBinding().layoutRetry.retryContainer, false)
                        } else {
                            UiHelper.setVisibilityState(requireBinding().progressOverlay.root, false)
                            UiHelper.setVisibilityState(requireBinding().tabContainer, true)
                            UiHelper.setVisibilityState(requireBinding().titleView, false)
                        }
                    }, {

                    }).addTo(disposeBag)

            isVisible
                    .subscribe {
                        if (it) {
                            UiHelper.setVisibilityState(requireBinding().layoutRetry.retryContainer, true)
                            UiHelper.setVisibilityState(requireBinding().tabContainer, false)
                        } else {
                            UiHelper.setVisibilityState(requireBinding().layoutRetry.retryContainer, false)
                            UiHelper.setVisibilityState(requireBinding().tabContainer, true)
                        }
                    }.addTo(disposeBag)

            prayerTimeSelection
                    .subscribe({
                        // Schedules a job for the emitted pair; prayerTimeClick below cancels the
                        // job for its pair.
                        JobSchedulerUtils.schedulePrayer(requireContext(), it.first, it.second)
                    }, {}).addTo(disposeBag)

            prayerTimeClick
                    .subscribe({
                        JobSchedulerUtils.cancelPrayer(requireContext(), it.first, it.second)
                    }, {}).addTo(disposeBag)

            locationEnabledStream
                    .subscribe {
                        // Full white when location is enabled, translucent white when it is not.
                        // SRC_IN recolours the icon while keeping its shape.
                        val colorRes = if (it) R.color.color_white else R.color.color_white_opacity
                        requireBinding().ivShowQiblaButton?.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_IN)
                    }.addTo(disposeBag)

            navigateBack
                    .subscribe({
                        // With the prayer notification channel off, every scheduled prayer job is
                        // cancelled, not just one pair.
                        JobSchedulerUtils.cancelAllPrayers(requireContext())
                    }, {}).addTo(disposeBag)

            selectedIndex
                    .subscribe({
                        // The emitted value is used directly as a colour int for both time texts.
                        requireBinding().timeView.setTextColor(it)
                        requireBinding().durationView.setTextColor(it)
                    }, {}).addTo(disposeBag)

            header
                    .distinctUntilChanged()
                    .subscribe({
                        // On each new value the top bar is set to the large header height.
                        requireBinding().topBar.layoutParams.height = resources.getDimension(R.dimen.tab_header_large).toInt()
                        ImageLoaderProvider.getInstance().displayImage(it, requireBinding().ivSponsorBrand)
                    }, {}).addTo(disposeBag)

            accentColor
                    .subscribe({
                        // The emitted colour is used for the indicator and the selected tab text;
                        // unselected tabs use color_red7.
                        requireBinding().tabLayout.setSelectedTabIndicatorColor(it)
                        requireBinding().tabLayout.setTabTextColors(ContextCompat.getColor(requireActivity(), R.color.color_red7), it)
                    }, {}).addTo(disposeBag)

            brandAlignment
                    .subscribe({
                        // Alignment rules from an earlier emission are cleared before the new one
                        // is added. Any value other than CENTER or RIGHT adds nothing.
                        val layoutParam = requireBinding().ivSponsorBrand.layoutParams as RelativeLayout.LayoutParams
                        // A subject of 0 unsets the rule.
                        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                        when (it) {
                            SponsorBrandAlignment.CENTER -> {
                                layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            }
                            SponsorBrandAlignment.RIGHT -> {
                                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            }
                            else -> {
                            }
                        }
                        // Assigning the params back applies the changed rules to the view.
                        requireBinding().ivSponsorBrand.layoutParams = layoutParam
                    }, {}).addTo(disposeBag)

            shareData
                    .distinctUntilChanged()
                    .subscribe({
                        showAds(it)
                    }, {}).addTo(disposeBag)

            alert
                    .subscribe({
                        // EMPTY_MODEL means there is no dialog to show.
                        if (it == AlertDialogModel.EMPTY_MODEL) {
                            return@subscribe
                        }
                        showAlertDialog(it)
                    }, {}).addTo(disposeBag)
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before the fragment's own teardown.
        adResult?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The ad is paused before super.onPause, and in onResume it is resumed only after
        // super.onResume.
        adResult?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adResult?.resume()
    }

    /**
     * Any previous banner is destroyed and its view removed from tabHeader before loading the next
     * one, so at most one ad view is in the header. On success the new view is centred and
     * tabHeader is shown; on failure tabHeader is hidden.
     */
    private fun showAds(data: AdConfig) {
        if (adResult != null) {
            adResult?.destroy()
            requireBinding().tabHeader.removeAllViews()
        }
        AdServiceHolder.getAdService().loadBannerAd(requireContext(), data)
                .subscribe({
                    adResult = it
                    val adViewLayoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)

                    adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    adViewLayoutParams.setMargins(0, 0, 0, 0)
                    // WRAP_CONTENT with CENTER_IN_PARENT and zero margins centres the ad inside
                    // tabHeader at its natural size.
                    adResult?.view?.layoutParams = adViewLayoutParams
                    UiHelper.setVisibilityState(requireBinding().tabHeader, true)
                    requireBinding().tabHeader.addView(adResult?.view)
                }, {
                    UiHelper.setVisibilityState(requireBinding().tabHeader, false)
                }).addTo(disposeBag)
    }

}
