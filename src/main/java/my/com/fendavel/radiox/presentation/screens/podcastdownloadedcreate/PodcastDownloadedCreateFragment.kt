/*
 * Runs the screen for creating a folder of downloaded podcast episodes. State streams from the
 * view model are pushed into a data-bound layout and a list adapter. Clicks and adapter events are
 * handed back to the view model as observables. The lateinit adapter is assigned in onViewInit and
 * must exist before bindViewData or setViewModelViewEvent reads it. Each onStart emits into
 * createSubject, which the view model sees as its create trigger, and every subscription is held
 * in disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPodcastDownloadedCreateBinding as ItemCardBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastDownloadedCreateAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import app.adapters.UiHelper

class PodcastDownloadedCreateFragment : BaseFragment<PodcastDownloadedCreateViewModel, ItemCardBinding>() {

  private lateinit var adapter: PodcastDownloadedCreateAdapter
  /**
   * A PublishSubject does not replay, so an onStart emission made before the view model subscribes
   * to createTrigger is never seen by it.
   */
  private val createSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

  override fun createBinding(inflater: LayoutInflater): ItemCardBinding  = ItemCardBinding.inflate(inflater)

  override fun bindViewData(){
    super.bindViewData()
    viewModel?.run {
      with(state){
        // Binds a second binding object to the already inflated root view; the !! throws if that
        // view carries no data-binding layout.
        val binding = DataBindingUtil.bind<ItemCardBinding>(requireView())!!
        folderName
            .subscribe { binding.folderName = it }
            .disposedBy(disposeBag)
        folderNameAdded
            .subscribe { binding.folderNameAdded = it }
            .disposedBy(disposeBag)
        folderDialogShown
            .subscribe { binding.expanded = it }
            .disposedBy(disposeBag)
        episodes
            .subscribe {
              // Gives the adapter a fresh list copy of each emitted episode collection.
              adapter.updateItems(it.toTypedArray().toList())
            }
            .disposedBy(disposeBag)
        editTextDialog
            .subscribe { showEditTextDialog(it) }
            .disposedBy(disposeBag)
        alertDialog
            .subscribe { showAlertDialog(it) }
            .disposedBy(disposeBag)
        newBadge
            .subscribe { UiHelper.animateVisibility(binding.layoutNavbar.newBadge, it) }
            .disposedBy(disposeBag)
        prayerTimesIcon
            .subscribe { UiHelper.animateVisibility(binding.layoutNavbar.ivPrayerTimesIcon, it) }
            .disposedBy(disposeBag)
      }
    }
  }

  override fun setViewModelViewEvent(){
    super.setViewModelViewEvent()
    // The disposable returned by handleEvent may be null, so it is only added to disposeBag when
    // present.
    viewModel?.handleEvent(object: PodcastDownloadedCreateViewModel.PodcastDownloadedCreateViewEvent{
      override fun pressEpisode(): Observable<Pair<AudioClipModel,Boolean>> {
        // Only adapter events tagged "CLICK_ITEM" pass, and each is reduced to its clip and flag
        // pair.
        return adapter.getViewEvents()
            .filter { it.event == "CLICK_ITEM" }
            .map { it.data }
      }

      override fun editTextDialogEvents(): Observable<EditTextAlertDialogEvent> = getEditDoneSubject()

      //triggers
      override fun createTrigger(): Observable<Unit> = createSubject

      //button interactions

      override fun pressNotifications(): Observable<Unit>  = binding.layoutNavbar.ivNotificationsButton.clicks()

      override fun pressSearch(): Observable<Unit>  = binding.layoutNavbar.ivSearchIcon.clicks()

      override fun pressPrayerTimes(): Observable<Unit>  = binding.layoutNavbar.ivPrayerTimesIcon.clicks()

      // Each back-button click is emitted as 1L.
      override fun pressBackButton(): Observable<Long>  = binding.layoutNavbar.ivIncludedNavbarBack.clicks().map {1L}

      override fun pressDone(): Observable<Unit> =  binding.mcvPodcastDownloadedCreateDone.clicks()

      // Taps on either title view feed one merged stream.
      override fun titleClicks(): Observable<Unit> = binding.tvPodcastDownloadedCreateTitleNewTitle.clicks()
          .mergeWith(binding.tvPodcastDownloadedCreateTitle.clicks())

      override fun containerClicks(): Observable<Unit> =  binding.clPodcastDownloadedCreate.clicks()

    })?.disposedBy(disposeBag)
  }

  override fun onViewInit(){
    super.onViewInit()
    adapter =  PodcastDownloadedCreateAdapter(listOf(),requireContext())
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
  }

  override fun onStart() {
    super.onStart()
    // Every onStart, including a return from the background, fires one create trigger.
    createSubject.onNext(Unit)
  }

}
