package androidx.databinding;

/**
 * The data-binding compiler generates this interface from the project's binding adapters; no
 * library holds it. The project's adapters are static, so it declares no members.
 */
public interface DataBindingComponent {
}
