/*
 * Reports whether a network is connected and whether it is metered, using the codes 0 (none), 1
 * (unmetered) and 2 (metered). isConnected and getTypeNone build on these codes.
 */
package app.time

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.net.ConnectivityManagerCompat

object NetworkStatus
{
	private var TYPE_NONE = 0
	private var TYPE_UNMETERED = 1
	private var TYPE_METERED = 2

	fun getNetworkMeteredType(context: Context): Int
	{
		val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && connMgr?.activeNetwork != null)
		{
			// On API 29 and up, an active network is enough, and the manager itself decides
			// whether it is metered.
			return if (connMgr.isActiveNetworkMetered) TYPE_METERED else TYPE_UNMETERED
		}
		// Older APIs, or no active network, fall back to activeNetworkInfo, which must report
		// connected.
		val networkInfo = connMgr?.activeNetworkInfo
		if (null != networkInfo && networkInfo.isConnected)
		{
			return if (ConnectivityManagerCompat.isActiveNetworkMetered(connMgr!!)) TYPE_METERED else TYPE_UNMETERED
		}
		// A missing ConnectivityManager also ends here.
		return TYPE_NONE
	}

	fun isConnected(context: Context): Boolean
	{
		val networkStatus = getNetworkMeteredType(context)
		return networkStatus == TYPE_UNMETERED || networkStatus == TYPE_METERED
	}

	fun getTypeNone(): Int = TYPE_NONE

	@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
	fun isBackgroundDataRestricted(context: Context): Boolean
	{
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Below API N this is false even on a metered network.
		return connectivityManager.isActiveNetworkMetered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				&& connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
	}
}
