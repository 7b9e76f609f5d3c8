/*
 * Predicate deciding whether a function descriptor is included in a class descriptor. One filter
 * accepts every function, and one rejects functions by an annotation name taken from
 * ExcludedFunctionAnnotation.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2

/**
 * Provides functions filtering.
 */
interface FunctionFilter {
    /**
     * @return `true` if the given `functionDescriptor` should be included to the `classDescriptor`.
     */
    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: m0_2): Boolean

    object AcceptAllFunctionFilter : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: m0_2): Boolean {
            return true
        }
    }

    object ExcludeAnnotatedFunctionFilter : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: m0_2): Boolean {
            // Rejects the function exactly when annotations.C returns true for
            // ExcludedFunctionAnnotation.annotationName(); classDescriptor is ignored.
            return !functionDescriptor.annotations.C(ExcludedFunctionAnnotation.annotationName())
        }
    }
}
