/*
 * Pulls the Base64 payload between adContext=" and " adMarkers= out of metadata text and decodes
 * it as UTF-8; an empty string comes back on no match or an empty payload.
 */
package app.util

import android.util.Base64
import java.nio.charset.Charset

class AdContextParser {
  companion object {
      fun extractAdContext(metaDataText: String): String {
          var adContext = ""
          val startIdx = metaDataText.indexOf("adContext=\"")
          val endIdx = metaDataText.indexOf("\" adMarkers=")
          val regex = Regex("adContext=\"(.*)\" adMarkers=")
          // matches() needs the whole text to fit, so it must start with adContext=" and end with
          // " adMarkers=.
          if (metaDataText.matches(regex)) {
              // skip past the leading adContext=" marker (11 characters)
              val extractStr = metaDataText.substring(startIdx + 11, endIdx)
              if (extractStr.isNotEmpty()) {
                  val decodedValue: ByteArray = Base64.decode(extractStr, Base64.DEFAULT)
                  adContext = String(decodedValue, Charset.forName("UTF-8"))
              }
          }
          return adContext
      }
  }
}
