package app.time

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper
{

	/**
	 * Check for permission in manifest as well as current status.
	 *
	 * @param context Finds if user has granted a permission
	 * @param permission A permission
	 * @return Returns if permission was granted
	 */
	fun hasPermission(context: Context, permission: String): Boolean = !isPermissionCheckNeeded() || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

	/**
	 * Request user to grant the permissions by displaying the dialog.
	 *
	 * @param permission  Permissions that need to grant.
	 * @param requestCode Code to identify the permission grant status.
	 */
	fun requestPermission(activity: Activity, permission: Array<String>, requestCode: Int)
	{
		if (isPermissionCheckNeeded())
		{
			try
			{
				// If the request throws NullPointerException it is dropped silently, so no result
				// callback should be expected.
				ActivityCompat.requestPermissions(activity, permission, requestCode)
			}
			catch (e: kotlin.NullPointerException)
			{
			}
		}
	}

	/**
	 * Check if we should display a rationale for the permission request.
	 * This is only true for denied permissions excluding
	 * 1/ the first time the app asks for permission
	 * 2/ the user checked "Don't ask me again
	 *
	 * @param fragment   Fragment whose activity is used to determine the permission
	 * @param permission Permission it asks to grant
	 * @return True is it should display the rationale
	 */
	fun shouldShowRationale(fragment: Fragment, permission: String): Boolean = when
	{
		// fragment.activity!! throws when the fragment is not attached to an activity.
		isPermissionCheckNeeded() -> ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity!!, permission)
		else -> false
	}

	private fun isPermissionCheckNeeded(): Boolean
	{
		// Always true, so hasPermission always queries the runtime status and requests are always
		// sent.
		return true
	}

}
