/*
 * Shows the coupon QR scanner instructions as a dialog styled with AppTheme, holding a horizontal
 * carousel of pages with a dot indicator. The view is inflated in onCreateView and the carousel is
 * set up in onViewCreated. On each onStart the close button is bound to the view model, whose
 * output the coordinator turns into a dismiss. viewModel is assigned by the factory after
 * construction, and while it is null the close button is not wired.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.CardCarouselBinding
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponQrInstructionAdapter
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding

class CouponQrScannerInstructionFragment : DialogFragment(), PresenterBinding<CouponQrScannerInstructionViewModel> {

  var viewModel: CouponQrScannerInstructionViewModel? = null

  private val tag = CouponQrScannerInstructionFragment::class.java.canonicalName

  private lateinit var disposeBag: DisposeBag

  private lateinit var binding: CardCarouselBinding

  private fun isTopFragment(): Boolean {
    return lifecycle.currentState == Lifecycle.State.RESUMED && this == fragmentManager?.fragments?.lastOrNull()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.AppTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // binding is assigned here, so it is ready for setupRecycler and for bindCloseButton in
    // onStart.
    binding = CardCarouselBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    setupRecycler()
  }

  private fun setupRecycler() {
    // There are three pages. The same list sizes the dots and fills the adapter, so adding an
    // entry keeps both in step.
    val items = listOf(
        R.drawable.bg_instruction_translucent,
        R.drawable.bg_instruction_translucent,
        R.drawable.bg_instruction_translucent
    )

    val instructionAdapter = CouponQrInstructionAdapter()
    binding.recyclerView.apply {
      adapter = instructionAdapter
      // The scroll listener below casts back to LinearLayoutManager and relies on this assignment.
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }
    binding.dotsIndicator.initDots(items.size)

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // once scrolling stops, mark the first visible page in the dot indicator
          try {
            val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // Partially visible pages count, so if a scroll stops with a sliver of page 0 still
            // left of page 1, dot 0 stays selected. It is NO_POSITION when the list is empty.
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
              binding.dotsIndicator.setDotSelection(firstVisibleItemPosition)
            }
          } catch (e: Throwable) {
          }
        }
      }
    })

    instructionAdapter.submitList(items)
  }

  override fun onStart() {
    super.onStart()

    AndroidLogger.logDebug(tag, CouponQrScannerInstructionFragment::class.java.simpleName + " onStart")

    // A fresh bag is made on each start and tied to ON_STOP; the close-click binding below is
    // added to it, so that binding is rebuilt on every start.
    disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)

    bindCloseButton()
    attachRoutes()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState)
  }

  private fun bindCloseButton() {
    val viewEvent = object : CouponQrScannerInstructionViewModel.ViewEvent {
      override fun closeClicks() = binding.button.clicks()
    }
    // Safe calls skip binding when viewModel is null; the returned composite goes into this
    // start's bag.
    viewModel?.bindViewEvents(viewEvent)?.addTo(disposeBag)
  }

  private fun attachRoutes() {
    viewModel ?: return
    viewModel!!.routes
  }

  private inner class BackButtonPressedMapper : (Long) -> Boolean {
    override fun invoke(timestamp: Long): Boolean {
      return isTopFragment()
    }
  }
}
