/*
 * Abstract binding that exposes one nested FolderItemBinding as header; a subclass hands it in
 * through the protected constructor along with the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final FolderItemBinding header;

    protected IncludeHeaderBinding(Object bindingComponent, View root, int localFieldCount, FolderItemBinding header2) {
        super(bindingComponent, root, localFieldCount);
        this.header = header2;
    }
}
