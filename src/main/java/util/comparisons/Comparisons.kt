package util.comparisons

/**
 * Compares two values of which either may be null; null sorts first.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
