package app.filter

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.d0_2

/**
 * Adjusts the types computed for classes.
 */
interface TypeAdjuster {
    /**
     * @param classId the id of the class whose type is being adjusted.
     * @param computedType the type computed for `classId`.
     */
    fun adjustType(classId: ClassId, computedType: d0_2): d0_2

    /**
     * Returns the `computedType` unchanged.
     */
    object IdentityTypeAdjuster : TypeAdjuster {
        /**
         * classId is ignored and the same instance comes back, so identity comparisons see no
         * change.
         */
        override fun adjustType(classId: ClassId, computedType: d0_2): d0_2 {
            return computedType
        }
    }
}
