/*
 * Implements VendorListingInput with an empty body, adding no behaviour of its own.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

class DefaultVendorListingViewModelNoOp : VendorListingViewModel.VendorListingInput
