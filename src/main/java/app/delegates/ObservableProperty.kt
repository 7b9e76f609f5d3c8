package app.delegates

import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions before and
 * after changes to the property value.
 *
 * @param V the type of property.
 * @param initialValue the initial value of the property.
 */
abstract class ObservableProperty<V>(
    initialValue: V
) : ReadWriteProperty<Any?, V> {
    /**
     * Read back as is; getValue runs no callback.
     */
    private var value: V = initialValue

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to the new value,
     * and if the callback returns `false` the new value is discarded and the property remains unchanged.
     *
     * @param property the metadata for the property.
     * @param oldValue the old value of the property.
     * @param newValue the new value of the property.
     * @return true if the change is approved
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     *
     * @param property the metadata for the property.
     * @param oldValue the old value of the property.
     * @param newValue the new value of the property.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before beforeChange so both callbacks receive the same prior value.
        val oldValue = this.value
        val isApproved = beforeChange(property, oldValue, value)
        // A rejected change keeps the old value and skips afterChange.
        if (!isApproved) return
        // Assigned before afterChange, so reading the property inside the callback returns the new
        // value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
