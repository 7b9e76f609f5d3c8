/*
 * An empty final class that declares no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting;

public final class CouponListingModule {
}
