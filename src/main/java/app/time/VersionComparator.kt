package app.time

object VersionComparator
{

	// True only when the current version is numerically lower, e.g. 1.2-debug against 1.10 gives
	// true; any non-numeric part gives false.
	fun isUpdateRequired(currentAppVersion: String, forceUpdateAppVersion: String): Boolean
	{
		try
		{
			// Remove debug suffix from current app version
			var vers1 = currentAppVersion.replace("-debug", "").split(".").filter { it != "" }.map { it.toInt() }

			var vers2 = forceUpdateAppVersion.split(".").filter { it != "" }.map { it.toInt() }
			// If there is no version data, do not force update
			if (vers1.isEmpty() || vers2.isEmpty()) return false

			// Fill out missing elements of shorter version
			if (vers1.count() < vers2.count())
			{
				val missingElemsCount = vers2.count() - vers1.count()
				// Zero padding makes 1.2 compare equal to 1.2.0.
				vers1 += List(missingElemsCount) { 0 }
			}
			else if (vers2.count() < vers1.count())
			{
				val missingElemsCount = vers1.count() - vers2.count()
				vers2 += List(missingElemsCount) { 0 }
			}
			// Versions are equal - no force update
			if (vers1 == vers2) return false

			for (i in vers1.indices)
			{
				// Current app is higher version than required or update is required
				if (vers1[i] > vers2[i]) return false
				if (vers1[i] < vers2[i]) return true
			}
		} catch (ex: NumberFormatException)
		{
		}
		return false
	}

}
