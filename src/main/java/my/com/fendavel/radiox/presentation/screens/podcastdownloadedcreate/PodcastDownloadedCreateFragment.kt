package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemCardBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastDownloadedCreateAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable as o_2
import app.adapters.UiHelper

class PodcastDownloadedCreateFragment : BaseFragment<PodcastDownloadedCreateViewModel, ItemCardBinding>() {

  private lateinit var adapter: PodcastDownloadedCreateAdapter
  /**
   * Never completed, so it can emit on each start for the fragment's lifetime.
   */
  private val createSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

  override fun createBinding(inflater: LayoutInflater): ItemCardBinding  = ItemCardBinding.inflate(inflater)

  override fun bindViewData(){
    super.bindViewData()
    viewModel?.run {
      with(state){
        // The !! throws if the fragment's root view carries no data binding.
        val binding = DataBindingUtil.bind<ItemCardBinding>(requireView())!!
        folderName
            .E0 { binding.folderName = it }
            .disposedBy(disposeBag)
        folderNameAdded
            .E0 { binding.folderNameAdded = it }
            .disposedBy(disposeBag)
        addLowNewBrowsePressed
            .E0 { binding.expanded = it }
            .disposedBy(disposeBag)
        episodes
            .E0 {
              // Hands the adapter a fresh list copy, so it never holds the collection the state
              // emitted.
              adapter.updateItems(it.toTypedArray().toList())
            }
            .disposedBy(disposeBag)
        editTextDialog
            .E0 { showEditTextDialog(it) }
            .disposedBy(disposeBag)
        alertDialog
            .E0 { showAlertDialog(it) }
            .disposedBy(disposeBag)
        newBadge
            .E0 { UiHelper.animateVisibility(binding.layoutNavbar.newBadge, it) }
            .disposedBy(disposeBag)
        prayerTimesIcon
            .E0 { UiHelper.animateVisibility(binding.layoutNavbar.ivPrayerTimesIcon, it) }
            .disposedBy(disposeBag)
      }
    }
  }

  override fun setViewModelViewEvent(){
    super.setViewModelViewEvent()
    viewModel?.handleEvent(object: PodcastDownloadedCreateViewModel.PodcastDownloadedCreateViewEvent{
      override fun pressEpisode(): o_2<Pair<AudioClipModel,Boolean>> {
        return adapter.events()
            .M{ it.event == "CLICK_ITEM" }
            .f0{ it.data }
      }

      override fun editTextDialogEvents(): o_2<EditTextAlertDialogEvent> = editDoneSubject

      //triggers
      override fun createTrigger(): o_2<Unit> = createSubject

      //button interactions

      override fun pressNotifications(): o_2<Unit>  = z1.a.a(binding.layoutNavbar.ivNotificationsButton)

      override fun pressSearch(): o_2<Unit>  = z1.a.a(binding.layoutNavbar.ivSearchIcon)

      override fun pressPrayerTimes(): o_2<Unit>  = z1.a.a(binding.layoutNavbar.ivPrayerTimesIcon)

      override fun pressBackButton(): o_2<Long>  = z1.a.a(binding.layoutNavbar.ivIncludedNavbarBack).f0{1L}

      override fun pressDone(): o_2<Unit> =  z1.a.a(binding.mcvPodcastDownloadedCreateDone)

      override fun titleClicks(): o_2<Unit> = z1.a.a(binding.tvPodcastDownloadedCreateTitleNewTitle)
          .k0(z1.a.a(binding.tvPodcastDownloadedCreateTitle))

      override fun containerClicks(): o_2<Unit> =  z1.a.a(binding.clPodcastDownloadedCreate)

    })?.disposedBy(disposeBag)
  }

  override fun onViewInit(){
    super.onViewInit()
    // The adapter is lateinit and read by the episodes subscription and pressEpisode, so those
    // throw if they run before this assignment. It starts with an empty list until episodes emit.
    adapter =  PodcastDownloadedCreateAdapter(listOf(),context)
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
  }

  override fun onStart() {
    super.onStart()
    // A PublishSubject does not replay, so this start signal reaches the view model only if
    // createTrigger was subscribed before onStart. It fires again on every start, not just the
    // first.
    createSubject.onNext(Unit)
  }

}
