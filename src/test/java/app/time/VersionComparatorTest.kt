package app.time

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The force-update gate of the session start compares the app's version with the config's. */
class VersionComparatorTest {
    @Test
    fun updateIsRequiredOnlyForANumericallyLowerVersion() {
        assertTrue(VersionComparator.isUpdateRequired("1.2-debug", "1.10"))
        assertTrue(VersionComparator.isUpdateRequired("8.21", "8.21.1"))
        assertFalse(VersionComparator.isUpdateRequired("1.2", "1.2.0"))
        assertFalse(VersionComparator.isUpdateRequired("8.21.0", "8.3"))
        assertFalse(VersionComparator.isUpdateRequired("8.21.0", "0.0.0"))
    }

    @Test
    fun missingOrMalformedVersionsNeverForceAnUpdate() {
        assertFalse(VersionComparator.isUpdateRequired("8.21.0", ""))
        assertFalse(VersionComparator.isUpdateRequired("", "9.0"))
        assertFalse(VersionComparator.isUpdateRequired("8.21.0", "9.beta"))
    }
}
