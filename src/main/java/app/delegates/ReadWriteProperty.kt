package app.delegates

import kotlin.reflect.KProperty

/**
 * Base interface that can be used for implementing property delegates of read-write properties.
 *
 * @param T the type of object which owns the delegated property.
 * @param V the type of the property value.
 */
interface ReadWriteProperty<in T, V> {

    /**
     * A function that returns a value of the delegated property.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * A function that sets the value of a property.
     *
     * @param thisRef the object whose property is being set.
     * @param property the metadata for the property.
     * @param value the new value of the property.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
