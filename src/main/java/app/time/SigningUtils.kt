/*
 * Hashing and HMAC helpers for request signing. sha256Hex hex-encodes a SHA-256 digest, and
 * getSigningKey chains hmacSha256 calls to derive a signing key.
 */
package app.time

import app.logging.AndroidLogger
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SigningUtils
{
	companion object Signer
	{

		fun sha256Hex(data: String): String?
		{
			try
			{
				val messageDigest = MessageDigest.getInstance("SHA-256")
				messageDigest.update(data.toByteArray(Charset.forName("UTF-8")))
				val resultBytes = messageDigest.digest()
				// BigInteger(1, ...) reads the digest as non-negative, and %064x restores the
				// leading zeros it drops, so the result is always 64 characters.
				return java.lang.String.format("%064x", BigInteger(1, resultBytes))
			}
			catch (e: java.security.NoSuchAlgorithmException)
			{
				AndroidLogger.logError(javaClass.simpleName, e.stackTraceToString())
			}
			catch (e: java.io.UnsupportedEncodingException)
			{
				AndroidLogger.logError(javaClass.simpleName, e.stackTraceToString())
			}
			// Failures are logged and returned as null, so callers must handle a missing hash.
			return null
		}

		@Throws(java.lang.Exception::class)
		fun getSigningKey(secretKey: String, dateStamp: String, regionName: String, serviceName: String): ByteArray
		{
			// Each HMAC result keys the next step. "AWS4" plus the secret keys the date, then come
			// the region, the service and the fixed string aws4_request.
			val kDate = hmacSha256(dateStamp, "AWS4$secretKey".toByteArray(Charset.forName("UTF8")))
			val kRegion = hmacSha256(regionName, kDate)
			val kService = hmacSha256(serviceName, kRegion)
			return hmacSha256("aws4_request", kService)
		}

		@Throws(java.lang.Exception::class)
		fun hmacSha256(data: String, key: ByteArray): ByteArray
		{
			val algorithm = "HmacSHA256"
			val mac = Mac.getInstance(algorithm)
			mac.init(SecretKeySpec(key, algorithm))
			return mac.doFinal(data.toByteArray(Charset.forName("UTF8")))
		}
	}
}
