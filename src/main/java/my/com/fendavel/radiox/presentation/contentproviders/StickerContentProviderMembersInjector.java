package my.com.fendavel.radiox.presentation.contentproviders;

import android.content.SharedPreferences;

/**
 * Assigns the given objects straight to the provider's fields, with no null checks. The provider
 * builds its storage from these preferences itself.
 */
public final class StickerContentProviderMembersInjector {

  public static void injectSharedPreferences(StickerContentProvider instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
