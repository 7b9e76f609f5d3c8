/*
 * Shows a sticker pack as a bottom sheet with a three-column grid. View-state streams fill the
 * binding's three text fields and the adapter, and a download state is passed to `addStickerPack`.
 * User input goes to the view model as one `ViewEvents` object: sticker taps, close taps, results,
 * download clicks, back presses, share clicks and a start signal. Both binding methods use
 * `itemAdapter`, so they rely on `setupViews` having run first.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentStickerSetDetailBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.presentation.commons.adapters.stickers.StickerItemAdapter
import stickers.StickerPackBottomSheet
import stickers.StickerPackFragment

class StickerSetDetailFragment :
    StickerPackBottomSheet<StickerSetDetailViewModel, FragmentStickerSetDetailBinding>() {
    /**
     * This is created in `setupStickerList`, so reading it before `setupViews` throws.
     */
    private lateinit var itemAdapter: StickerItemAdapter
    /**
     * Emits on every `onStart`, so the view model sees each return to the foreground as well as
     * the first show. Because it is a `PublishSubject`, a start signal is lost if it fires before
     * `bindViewEvents` subscribes.
     */
    private val startSubject = PublishSubject.create<Unit>()

    private fun setupStickerList() {
        binding.list.layoutManager = GridLayoutManager(
            context, 3, RecyclerView.VERTICAL, false
        )
        // Prefers the host activity's base context and falls back to `requireContext()` when
        // `rootActivity` is null.
        itemAdapter = StickerItemAdapter(rootActivity?.baseContext ?: requireContext())
        binding.list.adapter = itemAdapter
    }

    override fun bindViewData() {
        super.bindViewData()
        // With no view model or no view state, nothing is bound and the sheet keeps its inflated
        // defaults.
        viewModel?.viewState()?.let { viewState ->
            viewState.stickerPack()
                .subscribe { model ->
                    binding.thirdText = model.stickerPackName
                    binding.secondText = model.description
                    // Each new pack emission replaces the whole grid contents through the
                    // adapter's list submission.
                    itemAdapter.submitList(model.stickers)
                }
                .addTo(disposeBag)

            viewState.buttonText()
                .subscribe { packName ->
                    binding.firstText = packName
                }
                .addTo(disposeBag)

            viewState.download()
                .subscribe { model ->
                    addStickerPack(model)
                }
                .addTo(disposeBag)
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentStickerSetDetailBinding =
        FragmentStickerSetDetailBinding.inflate(inflater)

    override fun bindViewEvents() {
        super.bindViewEvents()
        viewModel?.run {
            bindViewEvents(object : StickerSetDetailViewModel.ViewEvents {
                // Only adapter events whose key equals the item-click string pass through, and
                // their data is the tapped `StickerModel`.
                override fun pressStickerItem(): Observable<StickerModel> =
                    itemAdapter.getViewEvents()
                        .filter { it.getEvent() == "LIST_ITEM_CLICK" }
                        .map { it.getData() }

                override fun closeClicks(): Observable<Unit> =
                    binding.rlStickerSetCloseContainer.clicks().mergeWith(binding.vSpacerStickerSetDetail.clicks())
                        .mergeWith(binding.ivStickerSetClose.clicks())

                override fun results(): Observable<StickerPackFragment.Event> = getResults()

                // A click continues only with at least 50 MB available. For example, 49 shows the
                // not-enough-storage dialog and emits nothing, while 50 passes the click on.
                override fun pressDownloadButton(): Observable<Unit> =
                    binding.btnDownload.clicks().flatMap {
                        // Not enough free storage: warn instead of passing the click on
                        if (this@StickerSetDetailFragment.getAvailableStorageMb() < 50L) {
                            showAlertDialog(AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
                            return@flatMap Observable.empty<Unit>()
                        }
                        Observable.just(it)
                    }

                override fun backPresses(): Observable<Long> = backButtonPressed

                override fun startSignal(): Observable<Unit> = startSubject

                override fun shareClicks(): Observable<Unit> = binding.ivShare.clicks()
            })?.addTo(disposeBag)
        }
    }

    override fun setupViews() {
        super.setupViews()

        view?.isHapticFeedbackEnabled = true

        setupStickerList()
    }

    override fun onStart() {
        super.onStart()

        startSubject.onNext(Unit)
    }

    override fun getPeekHeight(): Int = binding.groupOne.height

    override fun isFullHeight(): Boolean = true
}
