/*
 * Helpers to hex-encode bytes and to URL-encode parameter values.
 */
package app.time

import java.net.URLEncoder

class EncodingUtils
{
	companion object EncodingUtilsCompanion
	{
		fun toHex(bytes: ByteArray): String
		{
			with(StringBuilder()) {
				// %02x formats each byte as unsigned, so the bytes 0x0a and -1 give "0aff".
				bytes.forEach { append(String.format("%02x", it)) }
				return toString()
			}
		}

		fun urlEncode(param: String): String
		{
			return try
			{
				URLEncoder.encode(param, "UTF-8")
			} catch (e: Exception)
			{
				URLEncoder.encode(param)
			}
		}
	}
}
