package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

/**
 * Has no members and, being final, cannot be subclassed.
 */
public final class LuckyDrawVerifyCodeHelper {
}
