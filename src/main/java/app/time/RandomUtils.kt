package app.time

import kotlin.random.Random

class RandomUtils
{
	companion object RandomUtilsCompanion
	{
		// Fixed seed, so every process run yields the same sequence.
		private val random: Random = Random(Int.MAX_VALUE)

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
