package resolver

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import structure.Consumer

class JavaClassDescriptorResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    /**
     * Nested classes resolve recursively through their chain of outer classes, so a null anywhere
     * in that chain makes this return null.
     */
    fun resolveClassDescriptor(javaClass: Consumer): kotlin.reflect.jvm.internal.impl.descriptors.d_2? {
        val fqName = javaClass.fqName()
        // Classes that come from source are taken from the resolver cache
        if (fqName != null && javaClass.originKind() === LightClassOriginKind.SOURCE) {
            return javaResolverCache.d(fqName)
        }
        val outerClass = javaClass.outerClass()
        if (outerClass == null) {
            // A top-level class without a qualified name has no package to search, so it gets no
            // descriptor.
            if (fqName == null) {
                return null
            }
            // Top-level class: look it up in the fragment of its parent package
            val fragment = packageFragmentProvider.a(fqName.parent()).firstOrNull() as LazyJavaPackageFragment?
            return if (fragment == null) null else fragment.F0(javaClass)

        }
        // Nested class: look it up in the scope of its resolved outer class
        val outerClassDescriptor = resolveClassDescriptor(outerClass) ?: return null

        val memberScope = outerClassDescriptor.D()
        // Only the simple name is used here, because the outer class's scope already fixes the
        // rest of the path.
        val classDescriptor = memberScope.e(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER)
        // A lookup result of any other descriptor type also becomes null rather than failing the
        // cast.
        return classDescriptor as? kotlin.reflect.jvm.internal.impl.descriptors.d_2
    }
}
