/*
 * An empty final class that holds no state and defines no methods.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting;

public final class VendorListingRegistry {
}
