package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

/**
 * Has no members and, being final, cannot be subclassed.
 */
final public class LuckyDrawVerifyCodeNamespace {
}
