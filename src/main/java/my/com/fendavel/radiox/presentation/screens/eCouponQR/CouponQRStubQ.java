package my.com.fendavel.radiox.presentation.screens.eCouponQR;

/**
 * Empty final class; it declares no fields or methods and cannot be extended.
 */
public final class CouponQRStubQ {}
