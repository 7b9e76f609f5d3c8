package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.x0

object PackageVisibility : Visibility("package", false) {
    override fun b(): String {
        return "public/*package*/"
    }

    override fun d(): Visibility {
        return x0.g_2.c
    }

    /**
     * Returns 0 only for this same object; otherwise returns 1 when x0.a.b accepts the other
     * visibility and -1 when it does not.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        return if (x0.a.b(visibility)) 1 else -1
    }
}
