package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.x0

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun b(): String {
        return "protected/*protected and package*/"
    }

    override fun d(): Visibility {
        return x0.g_2.c
    }

    /**
     * Returns 0 for an equal visibility and null when the other is x0.b_2.c; otherwise returns 1
     * when x0.a.b accepts it and -1 when it does not.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        return if (visibility === x0.b_2.c) null else if (x0.a.b(
                visibility
            )
        ) 1 else -1
    }
}
