/*
 * Binds one card layout to three text variables on top of the ActionButtonsBinding base.
 * mapBindings gathers the layout's views into a 15-slot array, and the private constructor hands
 * them to the base, binds the two included layouts and schedules a first full bind. Each setter
 * stores its value, sets one dirty bit under the instance lock, notifies observers and requests a
 * rebind. executeBindings later takes and clears the bits, and writes only the texts whose own
 * bit, or the refresh bit 8, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import my.com.fendavel.radiox.R;

public class ButtonCardItemBinding extends ActionButtonsBinding {

  /**
   * Maps view ids to the fixed slots 7 to 14 of the array that mapBindings fills; slots 0 to 6 are
   * found from the layout's own binding tags.
   */
  @Nullable
  private static final SparseIntArray viewIdToIndex;

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private final ProgressBarBinding4 includedBindingA;

  @Nullable
  private final ErrorViewBinding includedBindingB;

  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.viewMask, 7);
    viewIdToIndex.put(R.id.imageViewB, 8);
    viewIdToIndex.put(R.id.imageViewA, 9);
    viewIdToIndex.put(R.id.borderLeft, 10);
    viewIdToIndex.put(R.id.borderMid, 11);
    viewIdToIndex.put(R.id.borderRight, 12);
    viewIdToIndex.put(R.id.textViewB, 13);
    viewIdToIndex.put(R.id.recyclerViewA, 14);
    includedLayouts = null;
  }

  /**
   * Bits 1, 2 and 4 mark the three text variables and bit 8 forces every text; the starting -1 has
   * all bits set until the constructor's invalidateAll replaces it with 8.
   */
  private long dirtyFlags = -1;

  public ButtonCardItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
        includedLayouts, viewIdToIndex));
  }

  private ButtonCardItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (ImageView) bindings[12],
        (ImageView) bindings[10], (RelativeLayout) bindings[0], (RelativeLayout) bindings[11],
        (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[8],
        (RecyclerView) bindings[14], (TextView) bindings[13], (TextView) bindings[3],
        (TextView) bindings[2], (View) bindings[7]);
    this.button.setTag(null);
    this.groupOne.setTag(null);
    // Slots 5 and 6 hold the roots of included layouts; each is wrapped in its own binding only
    // when the view was found, otherwise the field stays null.
    Object childLayoutBinding = bindings[5];
    this.includedBindingA =
        (childLayoutBinding != null) ? ProgressBarBinding4.bind((View) childLayoutBinding) : null;
    Object childLayoutBinding1 = bindings[6];
    this.includedBindingB =
        (childLayoutBinding1 != null) ? ErrorViewBinding.bind((View) childLayoutBinding1) : null;
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setFirstText(@Nullable final String value) {
    // The value goes into the thirdText field and sets bit 4, which executeBindings sends to the
    // button text.
    this.thirdText = value;
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setSecondText(@Nullable final String value) {
    this.secondText = value;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void setThirdText(@Nullable final String value) {
    this.firstText = value;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing the bits under the lock means a setter called after this point
      // re-marks its bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String firstText = this.firstText;
    final String secondText = this.secondText;
    final String thirdText = this.thirdText;
    // Each mask pairs one variable bit with bit 8: flags 4 give 4 & 0xc = 4, so only the button is
    // written, while flags 8 after invalidateAll pass all three tests.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.button, thirdText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.labelTwo, secondText);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.labelThree, firstText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = false;
    // Dispatches on the same ids the setters pass to notifyPropertyChanged; a non-String value
    // fails the cast with ClassCastException, and any other id returns false without changing
    // state.
    if (81 == variableId) {
      setThirdText((String) variable);
      variableSet = true;
    } else if (74 == variableId) {
      setSecondText((String) variable);
      variableSet = true;
    } else if (15 == variableId) {
      setFirstText((String) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are registered, since the local field count given to the base is 0, so
    // there is no change to react to.
    return false;
  }
}
