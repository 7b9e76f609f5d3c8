/*
 * Declares an empty final class without fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting;

public final class CouponListingStub {
}
