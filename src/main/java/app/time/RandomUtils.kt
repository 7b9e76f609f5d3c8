package app.time

import kotlin.random.Random

class RandomUtils
{
	companion object RandomUtilsCompanion
	{
		// Default generator, so every process run yields a different sequence.
		private val random: Random = Random.Default

		fun getRandom(): Random
		{
			return random
		}

		fun nextBoolean(): Boolean
		{
			return getRandom().nextBoolean()
		}

		fun nextInt(min: Int, max: Int): Int
		{
			return getRandom().nextInt(min, max)
		}
	}
}
