/*
 * Turns the app's signing certificates into a colon-joined string of Base64 SHA-1 digests. It
 * returns an empty string when the package or algorithm lookup fails.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val pkgInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures = pkgInfo.signatures
            val hexStrings = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")

            // digest() resets the MessageDigest, so each signature is hashed on its own. The
            // DEFAULT flag leaves a newline at the end of each encoded entry.
            for (sign in signatures) {
                // Add the signature to the hash
                digest.update(sign.toByteArray())
                // get the string of the hash
                hexStrings.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                hexStrings.append(":")
            }

            // Drops the final colon, so two signatures give h1:h2, each part with its newline.
            // With no signatures the string stays empty.
            if (hexStrings.isNotEmpty()) {
                hexStrings.setLength(hexStrings.length - 1)
            }

            return hexStrings.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

}
