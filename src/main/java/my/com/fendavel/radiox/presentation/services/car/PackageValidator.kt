package my.com.fendavel.radiox.presentation.services.car

import android.content.Context
import android.os.Process
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * Tells [CarMediaBrowserService] whether a media-browser client may browse it: the app itself, the
 * system, and the packages named in the allowed-callers xml (each `<caller package="..."/>`),
 * when the calling uid owns that package.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {

    private val context: Context = context.applicationContext
    private val allowedPackages: Set<String> = readAllowedPackages(xmlResId)

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true
        }
        if (callingPackage !in allowedPackages) {
            return false
        }
        val packagesForUid = context.packageManager.getPackagesForUid(callingUid) ?: return false
        return callingPackage in packagesForUid
    }

    private fun readAllowedPackages(xmlResId: Int): Set<String> {
        val packages = mutableSetOf<String>()
        val parser = context.resources.getXml(xmlResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "caller") {
                parser.getAttributeValue(null, "package")?.let { packages.add(it) }
            }
        }
        parser.close()
        return packages
    }
}
