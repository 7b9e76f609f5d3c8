package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.y_2

/**
 * Supplies extra members for a class descriptor.
 */
interface ExtraMembersProvider {
    /**
     * @return the constructors for the given `classDescriptor`.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c?>

    /**
     * @return the supertypes for the given `classDescriptor`.
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<y_2?>

    /**
     * @return the functions with the given `name` for the given `classDescriptor`.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<m0_2?>

    /**
     * @return the nested class names for the given `classDescriptor`.
     */
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Provides no extra members.
     */
    object EmptyExtraMembersProvider : ExtraMembersProvider {
        // Every method here returns an empty list rather than null, so callers can iterate results
        // without null checks.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c> {
            return emptyList()
        }

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<y_2> {
            return emptyList()
        }

        // The name is ignored, so no function is supplied for any name or class.
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<m0_2> {
            return emptyList()
        }

        // Nested class names are empty even for classes that declare nested classes.
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
