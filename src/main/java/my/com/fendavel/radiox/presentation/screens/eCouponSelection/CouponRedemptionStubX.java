/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection;

public final class CouponRedemptionStubX {}
