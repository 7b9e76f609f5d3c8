/*
 * Builds the binding object for a freshly inflated layout, choosing the class by layout resource
 * id and confirming it with the tag on the root view. getDataBinder maps the resource id to a
 * small index through layoutIdToIndex, rejects an untagged root, and passes the index by range to
 * one of four group methods. Each group method compares the tag with the exact folder-qualified
 * strings its layout may carry, then builds the binding or throws. getLayoutId maps a tag string
 * back to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a property id
 * into its name through InnerBrLookup. All three tables are static, filled once at class
 * initialization and only read afterwards.
 */
package net.misalia.era;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityLaunchBinding;
import app.databinding.ListItemPodcastMyDownloadedSectionBinding;
import app.databinding.ListItemPodcastMyLibrarySectionBinding;
import app.databinding.ListItemMrecAdvertisementBinding;
import app.databinding.ListItemTrendingPodcastSeriesListBinding;
import app.databinding.ListItemPodcastFollowingSectionAddBinding;
import app.databinding.ListItemPodcastFeaturedSectionBinding;
import app.databinding.ListItemPodcastContinueListenBinding;
import app.databinding.ListItemPodcastCategoryShowBinding;
import app.databinding.ListItemPodcastListBinding;
import app.databinding.ListItemPodcastSectionBinding;
import app.databinding.ListItemPodcastTrendingBinding;
import app.databinding.AdSlotBinding;
import app.databinding.AlarmRepeatItemBinding2;
import app.databinding.AlarmStationBinding2;
import app.databinding.ArticleDetailBinding;
import app.databinding.ArticleDetailBinding2;
import app.databinding.AspectRatioImagesBinding;
import app.databinding.AudioClipDetailBinding;
import app.databinding.AudioClipImageBinding;
import app.databinding.AudioClipItemBinding;
import app.databinding.AudioClipItemBinding2;
import app.databinding.AudioClipItemBindingBase;
import app.databinding.ListItemSearchArticleBinding;
import app.databinding.ListItemSearchRadioBinding;
import app.databinding.ListItemSearchVideoBinding;
import app.databinding.AudioClipItemBinding3;
import app.databinding.AudioClipItemBinding4;
import app.databinding.BaseAudioClipItemBinding;
import app.databinding.AudioClipItemBindingImpl;
import app.databinding.BannerLayoutBinding;
import app.databinding.BottomSheetItemBinding;
import app.databinding.ButtonCardItemBinding;
import app.databinding.CameraBindingImpl;
import app.databinding.CardLayoutBinding;
import app.databinding.FragmentPodcastMyLibraryPlaylistCreateBinding;
import app.databinding.CardListBinding3;
import app.databinding.CardListBinding4;
import app.databinding.ColoredButtonBinding;
import app.databinding.ContentCardBinding;
import app.databinding.ContentCardBinding2;
import app.databinding.ContentDetailBinding;
import app.databinding.DetailFragmentBinding;
import app.databinding.DialogFragmentRadioProfileBinding;
import app.databinding.DialogStickerItemDetailBinding;
import app.databinding.DownloadItemBinding2;
import app.databinding.EmptyStateBindingImpl;
import app.databinding.FavoriteItemBinding;
import app.databinding.FeedCaptionBinding;
import app.databinding.FeedItemBinding2;
import app.databinding.FeedItemBinding3;
import app.databinding.FeedItemBinding6;
import app.databinding.FeedItemBinding7;
import app.databinding.FeedItemCaptionBinding;
import app.databinding.FolderContainerBinding;
import app.databinding.FolderItemBinding2;
import app.databinding.FolderItemBinding4;
import app.databinding.FolderItemBinding6;
import app.databinding.FolderThumbnailBindingImpl;
import app.databinding.FormBinding;
import app.databinding.FormLayoutBindingImpl;
import app.databinding.FortuneWheelBinding;
import app.databinding.FortuneWheelFragmentBinding;
import app.databinding.FortuneWheelScreenBinding;
import app.databinding.FragmentArticleSearchBinding;
import app.databinding.FragmentCouponRedemptionBinding;
import app.databinding.FragmentLiveVideoFeedBinding2;
import app.databinding.FragmentPodcastBinding;
import app.databinding.FragmentPodcastDownloadedCreateBinding;
import app.databinding.FragmentPodcastMyDownloadedBinding;
import app.databinding.FragmentQuestionPoolSw600dpBinding;
import app.databinding.FragmentVideoBinding;
import app.databinding.FragmentVideoSearchBinding;
import app.databinding.FragmentWebviewBinding;
import app.databinding.GamificationBinding;
import app.databinding.GamificationHeaderBinding;
import app.databinding.GuidelineCardBindingImpl;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelineLayoutBinding2;
import app.databinding.HeaderContainerBinding;
import app.databinding.HeaderContentBindingImpl;
import app.databinding.HeaderMainBinding;
import app.databinding.HomeContentBinding;
import app.databinding.HomeContentBindingImpl;
import app.databinding.HomeLayoutBindingImpl;
import app.databinding.ImageListBindingImpl;
import app.databinding.WebPageLayoutBindingImpl;
import app.databinding.HomeSectionBinding;
import app.databinding.ImageCardBinding2;
import app.databinding.ImageLayoutBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.ImageOverlayBinding;
import app.databinding.ImageToggleBindingImpl;
import app.databinding.IncludeFolderContainerBinding;
import app.databinding.IncludedFolderBindingImpl;
import app.databinding.LayoutLuckyDrawEventErrorBinding;
import app.databinding.ListItemAlarmBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.ListItemCategoriesPodcastListBinding;
import app.databinding.ListItemCoupon2Binding;
import app.databinding.ListItemCouponBinding;
import app.databinding.ListItemCouponHistoryBinding;
import app.databinding.ListItemCouponSelectionBinding;
import app.databinding.ListItemVendorBinding;
import app.databinding.ListItemContestBinding;
import app.databinding.ListItemContinueListenPodcastListBinding;
import app.databinding.ListItemGuestConfirmationFeatureBinding;
import app.databinding.ListItemHomeAdsBannerBinding2;
import app.databinding.ListItemHomeFeedLoadingBinding;
import app.databinding.ListItemHomeRegionRadioStationBinding;
import app.databinding.ListItemOptionBinding;
import app.databinding.ListItemPodcastCategoryBinding;
import app.databinding.ListItemPodcastCommentBinding;
import app.databinding.ListItemPodcastFollowingSectionBinding;
import app.databinding.ListItemPodcastMyDownloadedFolderFeedBinding;
import app.databinding.ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding;
import app.databinding.ListItemQrInstructionBinding;
import app.databinding.ListItemRetryPanelBinding;
import app.databinding.ListItemSleepTimerMinBinding;
import app.databinding.ListItemSwitchBinding;
import app.databinding.ListItemTrendingPodcastEpisodesListBinding;
import app.databinding.ListItemVideoFeaturedBinding;
import app.databinding.ListItemVideoTrendingBinding;
import app.databinding.ListProgressBindingImpl;
import app.databinding.LiveChatItemBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingBindingImpl;
import app.databinding.LoadingListBinding3;
import app.databinding.LoadingListBinding5;
import app.databinding.LogoBindingImpl;
import app.databinding.MainBannerBinding;
import app.databinding.MainBinding;
import app.databinding.MediaInfoBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.NowPlayingBinding;
import app.databinding.PlaybackControlsBinding;
import app.databinding.PlayableMediaBinding;
import app.databinding.PlayerCardBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerControlsBinding2;
import app.databinding.PlayerControlsBinding3;
import app.databinding.PlayerControlsBinding4;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.PlayerControlsBindingImpl2;
import app.databinding.PlayerFragmentBinding;
import app.databinding.PlayerLayoutBindingImpl;
import app.databinding.PodcastCategoryBinding2;
import app.databinding.PodcastCategoryItemBinding;
import app.databinding.PodcastHeaderBinding;
import app.databinding.PodcastHighlightBinding2;
import app.databinding.PodcastItemBinding;
import app.databinding.PodcastItemBinding3;
import app.databinding.PodcastItemBinding4;
import app.databinding.PodcastItemBinding5;
import app.databinding.PodcastListBinding;
import app.databinding.PodcastRowBinding;
import app.databinding.PrayerTimeItemBinding;
import app.databinding.PrayerTimeItemBindingImpl;
import app.databinding.ProfileAvatarBinding;
import app.databinding.ProfileBinding;
import app.databinding.ProgressBarBinding2;
import app.databinding.ProgressBinding2;
import app.databinding.ProgressContainerBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressListItemBinding;
import app.databinding.RadioStreamBinding2;
import app.databinding.RadioStationBinding2;
import app.databinding.ReactionsDetailBindingImpl;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.RecyclerLayoutBinding2;
import app.databinding.SearchFormBindingImpl;
import app.databinding.FragmentPodcastMyLibraryPlaylistBinding;
import app.databinding.SettingsLayoutBinding;
import app.databinding.ShareDialogBindingImpl;
import app.databinding.ShareItemBinding;
import app.databinding.RadioStreamBindingImpl;
import app.databinding.ShareItemBindingImpl;
import app.databinding.SignInFormBindingImpl;
import app.databinding.SimpleImageBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SingleImageBinding3;
import app.databinding.SingleTextBinding2;
import app.databinding.SingleTextBinding3;
import app.databinding.SleepTimerBinding2;
import app.databinding.SleepTimerItemBinding2;
import app.databinding.StationBinding;
import app.databinding.StatusCardBinding;
import app.databinding.StreamGroupItemBinding;
import app.databinding.SubtitleBindingImpl;
import app.databinding.SwitchLayoutBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TextItemBinding2;
import app.databinding.TextOverlayBinding;
import app.databinding.TextPairBinding;
import app.databinding.TextPairBinding4;
import app.databinding.ThumbnailGridBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.ToggleFormBinding;
import app.databinding.TrendingAudioClipBinding;
import app.databinding.VideoCategoryItemBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance answers the same way and any number of them can be
 * created. All state lives in the static tables. Those are written only inside static
 * initializers, and Java runs a class's static initializer before the class is first used, so the
 * tables are complete before any method here can read them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout resource id to a dense index from 1 to 171. The group methods switch on
   * this index, and getDataBinder uses it to pick the group. The initial capacity of 171 equals
   * the number of entries. Indices follow the alphabetical order of the layout names. Inserting a
   * layout in the middle shifts every later index, so the case labels in the group methods and the
   * split into groups of 50 must shift with it. Otherwise a layout would be routed to a case built
   * for its neighbour.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(171);
  
  static {
    // Keys are R.layout resource ids, large numbers assigned by the build. That is why they are
    // remapped to a dense run of small indices that a switch can jump through. No entry uses 0 as
    // its value: SparseIntArray.get returns 0 for an absent key, and getDataBinder reads a result
    // of 0 or less as a layout this mapper does not handle.
    layoutIdToIndex.put(R.layout.activity_launch, 1);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so lookup cost grows
    // with the logarithm of the entry count. Each layout key is put once, so the order of these
    // calls does not change which index a key ends up with. The capacity given at construction is
    // only a starting size; the array grows if more keys are added.
    layoutIdToIndex.put(R.layout.dialog_fragment_podcast_comments, 2);
    layoutIdToIndex.put(R.layout.dialog_fragment_podcast_details, 3);
    layoutIdToIndex.put(R.layout.dialog_fragment_podcast_player_options, 4);
    layoutIdToIndex.put(R.layout.dialog_fragment_podcast_share, 5);
    layoutIdToIndex.put(R.layout.dialog_fragment_radio_profile, 6);
    layoutIdToIndex.put(R.layout.dialog_fragment_sticker_share, 7);
    layoutIdToIndex.put(R.layout.dialog_radio_station_selector, 8);
    layoutIdToIndex.put(R.layout.dialog_sticker_item_detail, 9);
    layoutIdToIndex.put(R.layout.dialog_sticker_set_detail, 10);
    layoutIdToIndex.put(R.layout.fragment_age_sensitive_popup_dialog, 11);
    layoutIdToIndex.put(R.layout.fragment_alarm, 12);
    layoutIdToIndex.put(R.layout.fragment_alarm_edit, 13);
    layoutIdToIndex.put(R.layout.fragment_alarm_form, 14);
    layoutIdToIndex.put(R.layout.fragment_article_search, 15);
    layoutIdToIndex.put(R.layout.fragment_cast_device_list, 16);
    layoutIdToIndex.put(R.layout.fragment_contest, 17);
    layoutIdToIndex.put(R.layout.fragment_coupon_redemption, 18);
    layoutIdToIndex.put(R.layout.button_list_layout, 18); // the redemption sheet inflates it (ButtonListLayoutBinding)
    layoutIdToIndex.put(R.layout.fragment_event_user_registration, 19);
    // fragment_gamification_login has two folder variants but a single resource id, and therefore
    // a single index, 20. createBindingGroup1 tells the variants apart by tag alone, so both tags
    // must keep matching the strings tested in case 20.
    layoutIdToIndex.put(R.layout.fragment_gamification_login, 20);
    // Worked example of the whole path: getDataBinder receives R.layout.fragment_home and this
    // table yields 21. Then (21 - 1) / 50 is 0, so createBindingGroup1 runs case 21. That case
    // returns a HomeContentBinding when the root tag is "layout/fragment_home_0", and any other
    // tag on that view throws IllegalArgumentException.
    layoutIdToIndex.put(R.layout.fragment_home, 21);
    layoutIdToIndex.put(R.layout.fragment_home_container, 22);
    // Index 23 likewise covers two folders of fragment_live_chat, a landscape one and the default
    // one. Only the tag check in case 23 distinguishes them.
    layoutIdToIndex.put(R.layout.fragment_live_chat, 23);
    layoutIdToIndex.put(R.layout.fragment_live_video_feed, 24);
    layoutIdToIndex.put(R.layout.fragment_lucky_draw_confirmation, 25);
    layoutIdToIndex.put(R.layout.fragment_lucky_draw_submission_result, 26);
    layoutIdToIndex.put(R.layout.fragment_mini_player, 27);
    layoutIdToIndex.put(R.layout.fragment_onboarding_radio_station, 28);
    layoutIdToIndex.put(R.layout.fragment_podcast, 29);
    layoutIdToIndex.put(R.layout.fragment_podcast_details, 30);
    layoutIdToIndex.put(R.layout.fragment_podcast_downloaded_create, 31);
    layoutIdToIndex.put(R.layout.fragment_podcast_downloaded_folder, 32);
    layoutIdToIndex.put(R.layout.fragment_podcast_my_downloaded, 33);
    layoutIdToIndex.put(R.layout.fragment_podcast_my_library, 34);
    layoutIdToIndex.put(R.layout.fragment_podcast_my_library_playlist, 35);
    layoutIdToIndex.put(R.layout.fragment_podcast_my_library_playlist_create, 36);
    layoutIdToIndex.put(R.layout.fragment_podcast_player, 37);
    layoutIdToIndex.put(R.layout.fragment_podcast_search, 38);
    layoutIdToIndex.put(R.layout.fragment_prayer_times, 39);
    layoutIdToIndex.put(R.layout.fragment_qr, 40);
    // fragment_question_pool is another layout whose default and sw600dp variants share one index.
    // Case 41 picks the binding class from the tag.
    layoutIdToIndex.put(R.layout.fragment_question_pool, 41);
    layoutIdToIndex.put(R.layout.fragment_radio_player, 42);
    layoutIdToIndex.put(R.layout.fragment_setting, 43);
    // Index 44 covers both the default and the sw600dp variant of fragment_spin_and_win, resolved
    // by tag in case 44.
    layoutIdToIndex.put(R.layout.fragment_spin_and_win, 44);
    layoutIdToIndex.put(R.layout.fragment_timer, 45);
    // fragment_tnc has a default and a sw600dp variant under index 46. fragment_tnc_2 on the next
    // line is a separate layout with its own resource id and its own index.
    layoutIdToIndex.put(R.layout.fragment_tnc, 46);
    layoutIdToIndex.put(R.layout.fragment_tnc_2, 47);
    layoutIdToIndex.put(R.layout.fragment_video, 48);
    layoutIdToIndex.put(R.layout.fragment_video_feed, 49);
    layoutIdToIndex.put(R.layout.fragment_video_player, 50);
    // fragment_video_search opens the range served by createBindingGroup2, which runs through
    // list_item_podcast_category_show at index 100.
    layoutIdToIndex.put(R.layout.fragment_video_search, 51);
    layoutIdToIndex.put(R.layout.fragment_webview, 52);
    layoutIdToIndex.put(R.layout.include_ecoupon_header, 53);
    layoutIdToIndex.put(R.layout.include_folder, 54);
    layoutIdToIndex.put(R.layout.include_gamification_header, 55);
    layoutIdToIndex.put(R.layout.include_gamification_header_1, 56);
    layoutIdToIndex.put(R.layout.include_header_main, 57);
    layoutIdToIndex.put(R.layout.include_header_main_white, 58);
    layoutIdToIndex.put(R.layout.include_solat_popup, 59);
    layoutIdToIndex.put(R.layout.item_tnc_image, 60);
    layoutIdToIndex.put(R.layout.layout_folder_thumbnail_view, 61);
    layoutIdToIndex.put(R.layout.layout_lucky_draw_event_error, 62);
    layoutIdToIndex.put(R.layout.layout_lucky_draw_user_registration, 63);
    layoutIdToIndex.put(R.layout.list_item_alarm, 64);
    layoutIdToIndex.put(R.layout.list_item_alarm_repeat, 65);
    layoutIdToIndex.put(R.layout.list_item_alarm_station, 66);
    layoutIdToIndex.put(R.layout.list_item_bottom_sheet_section, 67);
    layoutIdToIndex.put(R.layout.list_item_bottom_sheet_section_item, 68);
    layoutIdToIndex.put(R.layout.list_item_cast_device, 69);
    layoutIdToIndex.put(R.layout.list_item_cast_device_loading, 70);
    layoutIdToIndex.put(R.layout.list_item_categories_podcast_list, 71);
    layoutIdToIndex.put(R.layout.list_item_contest, 72);
    layoutIdToIndex.put(R.layout.list_item_contest_title, 73);
    layoutIdToIndex.put(R.layout.list_item_continue_listen_podcast_list, 74);
    layoutIdToIndex.put(R.layout.list_item_coupon, 75);
    layoutIdToIndex.put(R.layout.list_item_coupon_1, 76);
    layoutIdToIndex.put(R.layout.list_item_coupon_2, 77);
    layoutIdToIndex.put(R.layout.list_item_coupon_history, 78);
    layoutIdToIndex.put(R.layout.list_item_coupon_loading, 79);
    layoutIdToIndex.put(R.layout.list_item_coupon_selection, 80);
    layoutIdToIndex.put(R.layout.list_item_dialog_podcast_downloaded_folder, 81);
    layoutIdToIndex.put(R.layout.list_item_dialog_podcast_my_library_folder, 82);
    layoutIdToIndex.put(R.layout.list_item_dialog_podcast_new_folder, 83);
    layoutIdToIndex.put(R.layout.list_item_guest_confirmation_feature, 84);
    layoutIdToIndex.put(R.layout.list_item_home_ads_banner, 85);
    layoutIdToIndex.put(R.layout.list_item_home_feed, 86);
    layoutIdToIndex.put(R.layout.list_item_home_feed_loading, 87);
    layoutIdToIndex.put(R.layout.list_item_home_radio_station, 88);
    layoutIdToIndex.put(R.layout.list_item_home_region_radio_station, 89);
    layoutIdToIndex.put(R.layout.list_item_live_chat, 90);
    layoutIdToIndex.put(R.layout.list_item_live_video_feed, 91);
    layoutIdToIndex.put(R.layout.list_item_loading, 92);
    layoutIdToIndex.put(R.layout.list_item_mrec_advertisement, 93);
    layoutIdToIndex.put(R.layout.list_item_new_folder, 94);
    layoutIdToIndex.put(R.layout.list_item_onboarding_pref_language, 95);
    layoutIdToIndex.put(R.layout.list_item_onboarding_radio_station, 96);
    layoutIdToIndex.put(R.layout.list_item_option, 97);
    // Index 98 serves both the default and the sw600dp list_item_podcast_category. Case 98 in
    // createBindingGroup2 chooses between the two binding classes by tag.
    layoutIdToIndex.put(R.layout.list_item_podcast_category, 98);
    layoutIdToIndex.put(R.layout.list_item_podcast_category_header, 99);
    layoutIdToIndex.put(R.layout.list_item_podcast_category_show, 100);
    // Index 101 starts the third range, handled by createBindingGroup3, which runs through
    // list_item_sticker at 150.
    layoutIdToIndex.put(R.layout.list_item_podcast_category_show_loading, 101);
    layoutIdToIndex.put(R.layout.list_item_podcast_comment, 102);
    layoutIdToIndex.put(R.layout.list_item_podcast_continue_listen, 103);
    layoutIdToIndex.put(R.layout.list_item_podcast_continue_listen_loading, 104);
    layoutIdToIndex.put(R.layout.list_item_podcast_episode, 105);
    layoutIdToIndex.put(R.layout.list_item_podcast_episode_detailed, 106);
    layoutIdToIndex.put(R.layout.list_item_podcast_episode_header, 107);
    layoutIdToIndex.put(R.layout.list_item_podcast_featured_section, 108);
    layoutIdToIndex.put(R.layout.list_item_podcast_following_section, 109);
    layoutIdToIndex.put(R.layout.list_item_podcast_following_section_add, 110);
    layoutIdToIndex.put(R.layout.list_item_podcast_list, 111);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_episode, 112);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_episode_create, 113);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_folder, 114);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_folder_feed, 115);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_section, 116);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_downloaded_unorganised_podcast_feed, 117);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_folder, 118);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_folder_feed, 119);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_playlist_create, 120);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_podcast, 121);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_section, 122);
    layoutIdToIndex.put(R.layout.list_item_podcast_my_library_unorganised_podcast_feed, 123);
    layoutIdToIndex.put(R.layout.list_item_podcast_section, 124);
    layoutIdToIndex.put(R.layout.list_item_podcast_trending, 125);
    layoutIdToIndex.put(R.layout.list_item_prayer_time, 126);
    layoutIdToIndex.put(R.layout.list_item_prayer_times_selection, 127);
    layoutIdToIndex.put(R.layout.list_item_qr_instruction, 128);
    layoutIdToIndex.put(R.layout.list_item_qr_instruction_how_to_get, 129);
    layoutIdToIndex.put(R.layout.list_item_qr_instruction_how_to_use, 130);
    layoutIdToIndex.put(R.layout.list_item_qr_instruction_opinion, 131);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector, 132);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_divider_item, 133);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_header_item, 134);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_icon_view_header, 135);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_icon_view_item, 136);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_list_view_container, 137);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_list_view_item, 138);
    layoutIdToIndex.put(R.layout.list_item_radio_station_selector_station_item, 139);
    layoutIdToIndex.put(R.layout.list_item_reminder, 140);
    layoutIdToIndex.put(R.layout.list_item_retry_panel, 141);
    layoutIdToIndex.put(R.layout.list_item_search_article, 142);
    layoutIdToIndex.put(R.layout.list_item_search_podcast, 143);
    layoutIdToIndex.put(R.layout.list_item_search_radio, 144);
    layoutIdToIndex.put(R.layout.list_item_search_video, 145);
    layoutIdToIndex.put(R.layout.list_item_sleep_timer_duration, 146);
    layoutIdToIndex.put(R.layout.list_item_sleep_timer_hour, 147);
    layoutIdToIndex.put(R.layout.list_item_sleep_timer_min, 148);
    layoutIdToIndex.put(R.layout.list_item_song_playlist, 149);
    layoutIdToIndex.put(R.layout.list_item_sticker, 150);
    // Index 151 starts the range handled by createBindingGroup4, because (151 - 1) / 50 is 3.
    layoutIdToIndex.put(R.layout.list_item_sticker_category, 151);
    layoutIdToIndex.put(R.layout.list_item_sticker_image, 152);
    layoutIdToIndex.put(R.layout.list_item_sticker_image_grid, 153);
    layoutIdToIndex.put(R.layout.list_item_trending_podcast_episodes_list, 154);
    layoutIdToIndex.put(R.layout.list_item_trending_podcast_series_list, 155);
    layoutIdToIndex.put(R.layout.list_item_upcoming_highlight, 156);
    layoutIdToIndex.put(R.layout.list_item_user_mention, 157);
    layoutIdToIndex.put(R.layout.list_item_vendor, 158);
    layoutIdToIndex.put(R.layout.list_item_video_category, 159);
    layoutIdToIndex.put(R.layout.list_item_video_category_list, 160);
    layoutIdToIndex.put(R.layout.list_item_video_featured, 161);
    layoutIdToIndex.put(R.layout.list_item_video_feed, 162);
    layoutIdToIndex.put(R.layout.list_item_video_latest, 163);
    layoutIdToIndex.put(R.layout.list_item_video_latest_header, 164);
    layoutIdToIndex.put(R.layout.list_item_video_livestream, 165);
    layoutIdToIndex.put(R.layout.list_item_video_livestream_list, 166);
    layoutIdToIndex.put(R.layout.list_item_video_trending, 167);
    layoutIdToIndex.put(R.layout.list_item_video_trending_list, 168);
    layoutIdToIndex.put(R.layout.podcast_details_include_header, 169);
    layoutIdToIndex.put(R.layout.radio_stream, 170);
    // Index 171 is the highest, and its group is (171 - 1) / 50 = 3, the fourth method. That group
    // has room up to index 200.
    layoutIdToIndex.put(R.layout.sign_in_form, 171);
    // Index 172 still gives (172 - 1) / 50 = 3. This entry and the three after it are therefore
    // served by createBindingGroup4, which has cases 172 to 175 for them.
    layoutIdToIndex.put(R.layout.home_layout, 172);
    layoutIdToIndex.put(R.layout.image_list, 173);
    layoutIdToIndex.put(R.layout.web_page_layout, 174);
    // share_dialog at 175 is the largest value put into this table. It resolves to group (175 - 1)
    // / 50 = 3 and to case 175 in createBindingGroup4.
    layoutIdToIndex.put(R.layout.share_dialog, 175);
  }

  // The layoutId passed to the group methods is the index from layoutIdToIndex, not a resource id.
  private ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Covers indices 1 to 50 and has a case for each of them. Every case follows one pattern:
    // compare the root tag with each tag string the layout can carry, and construct the binding
    // for the first match. If nothing matches, it throws IllegalArgumentException naming the
    // layout. A tag from another layout is therefore never paired with the binding class chosen
    // here.
    switch(layoutId) {
      case 1: {
        // The literal is the receiver of equals, so the comparison works for a tag of any type. A
        // tag that is not a String, or a String that differs in any character or in letter case,
        // simply fails to match instead of throwing.
        if ("layout/activity_launch_0".equals(tag)) {
          // Each binding is built from the component and root view that getDataBinder received.
          // The class named here, not the layout name, decides what type the caller gets for
          // activity_launch. Swapping the class on this line changes that for every view bound
          // through this case.
          return new ImageOnlyBinding(component, view);
        }
        // String concatenation converts the tag through String.valueOf, so the message shows the
        // toString of whatever tag the view carried.
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/dialog_fragment_podcast_comments_0".equals(tag)) {
          return new PlayableMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_podcast_comments is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/dialog_fragment_podcast_details_0".equals(tag)) {
          return new CardListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_podcast_details is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/dialog_fragment_podcast_player_options_0".equals(tag)) {
          return new DownloadItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_podcast_player_options is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/dialog_fragment_podcast_share_0".equals(tag)) {
          return new ShareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_podcast_share is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/dialog_fragment_radio_profile_0".equals(tag)) {
          return new DialogFragmentRadioProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_radio_profile is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/dialog_fragment_sticker_share_0".equals(tag)) {
          return new ShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_sticker_share is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/dialog_radio_station_selector_0".equals(tag)) {
          return new PlayerControlsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_radio_station_selector is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/dialog_sticker_item_detail_0".equals(tag)) {
          return new DialogStickerItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sticker_item_detail is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dialog_sticker_set_detail_0".equals(tag)) {
          return new ButtonCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sticker_set_detail is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/fragment_age_sensitive_popup_dialog_0".equals(tag)) {
          return new ToggleFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_age_sensitive_popup_dialog is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/fragment_alarm_0".equals(tag)) {
          return new HomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/fragment_alarm_edit_0".equals(tag)) {
          return new CardListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm_edit is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_alarm_form_0".equals(tag)) {
          return new ContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm_form is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_article_search_0".equals(tag)) {
          return new FragmentArticleSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_search is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_cast_device_list_0".equals(tag)) {
          return new HomeSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cast_device_list is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_contest_0".equals(tag)) {
          return new HeaderContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contest is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_coupon_redemption_0".equals(tag)) {
          return new FragmentCouponRedemptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_redemption is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_event_user_registration_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_user_registration is invalid. Received: " + tag);
      }
      case 20: {
        // The sw600dp string is tested first, but at most one of the two strings can equal a given
        // tag, so swapping the two checks would not change any result. A view from the sw600dp
        // folder gets FortuneWheelScreenBinding, and one from the default folder gets
        // FortuneWheelFragmentBinding.
        if ("layout-sw600dp/fragment_gamification_login_0".equals(tag)) {
          return new FortuneWheelScreenBinding(component, view);
        }
        // If neither test matches, both return statements are skipped and the throw below runs.
        // For example, a tag of "layout-land/fragment_gamification_login_0" is rejected, because
        // no landscape string is listed in this case.
        if ("layout/fragment_gamification_login_0".equals(tag)) {
          return new FortuneWheelFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamification_login is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_home_container_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
      }
      case 23: {
        // Landscape root views, tagged with the layout-land prefix, get ContentDetailBinding,
        // while default-folder views get ReactionsDetailBindingImpl. Both come back typed as
        // ViewDataBinding. A caller that needs members of one of these classes has to test which
        // one it received.
        if ("layout-land/fragment_live_chat_0".equals(tag)) {
          return new ContentDetailBinding(component, view);
        }
        if ("layout/fragment_live_chat_0".equals(tag)) {
          return new ReactionsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_chat is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_live_video_feed_0".equals(tag)) {
          return new FragmentLiveVideoFeedBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_feed is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_lucky_draw_confirmation_0".equals(tag)) {
          return new FormLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lucky_draw_confirmation is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_lucky_draw_submission_result_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lucky_draw_submission_result is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_mini_player_0".equals(tag)) {
          return new ProfileAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mini_player is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_onboarding_radio_station_0".equals(tag)) {
          return new PlayerControlsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_radio_station is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_podcast_0".equals(tag)) {
          return new FragmentPodcastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_podcast_details_0".equals(tag)) {
          return new DetailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_details is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_podcast_downloaded_create_0".equals(tag)) {
          return new FragmentPodcastDownloadedCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_downloaded_create is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_podcast_downloaded_folder_0".equals(tag)) {
          return new ContentCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_downloaded_folder is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_podcast_my_downloaded_0".equals(tag)) {
          return new FragmentPodcastMyDownloadedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_my_downloaded is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_podcast_my_library_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_my_library is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_podcast_my_library_playlist_0".equals(tag)) {
          return new FragmentPodcastMyLibraryPlaylistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_my_library_playlist is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_podcast_my_library_playlist_create_0".equals(tag)) {
          return new FragmentPodcastMyLibraryPlaylistCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_my_library_playlist_create is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_podcast_player_0".equals(tag)) {
          return new PlayerControlsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_player is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_podcast_search_0".equals(tag)) {
          return new ImageToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_podcast_search is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_prayer_times_0".equals(tag)) {
          return new PodcastListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prayer_times is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_qr_0".equals(tag)) {
          return new CameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr is invalid. Received: " + tag);
      }
      case 41: {
        // Here the default string is checked before the sw600dp one, the reverse of case 20.
        // Because the match is exact, the order still makes no difference.
        if ("layout/fragment_question_pool_0".equals(tag)) {
          return new ArticleDetailBinding(component, view);
        }
        if ("layout-sw600dp/fragment_question_pool_0".equals(tag)) {
          return new FragmentQuestionPoolSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_pool is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_radio_player_0".equals(tag)) {
          return new ArticleDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radio_player is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new SettingsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case 44: {
        // Default-folder views of fragment_spin_and_win get FortuneWheelBinding, and sw600dp views
        // get GamificationBinding. Any other tag falls through to the throw.
        if ("layout/fragment_spin_and_win_0".equals(tag)) {
          return new FortuneWheelBinding(component, view);
        }
        if ("layout-sw600dp/fragment_spin_and_win_0".equals(tag)) {
          return new GamificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spin_and_win is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_timer_0".equals(tag)) {
          return new SleepTimerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
      }
      case 46: {
        // fragment_tnc maps its default folder to PlaybackControlsBinding and its sw600dp folder
        // to MainBannerBinding. fragment_tnc_2, in the next case, is a different layout with a
        // single accepted tag.
        if ("layout/fragment_tnc_0".equals(tag)) {
          return new PlaybackControlsBinding(component, view);
        }
        if ("layout-sw600dp/fragment_tnc_0".equals(tag)) {
          return new MainBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tnc is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_tnc_2_0".equals(tag)) {
          return new GamificationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tnc_2 is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_video_feed_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_feed is invalid. Received: " + tag);
      }
      case 50: {
        // Index 50 is the last one this method handles. The next layout in the table, index 51, is
        // built by createBindingGroup2.
        if ("layout/fragment_video_player_0".equals(tag)) {
          return new PlayerFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
      }
      // Cases 1 to 50 are all present, and getDataBinder calls this method only for indices in
      // that range. This null is therefore reached only if the method is called with some other
      // value.
      default: {
        return null;
      }
    }
  }

  /**
   * Handles indices 51 to 100 with one case per index and the same tag check as
   * createBindingGroup1. Example: list_item_coupon has index 75, and (75 - 1) / 50 = 1, so its
   * view arrives here. Case 75 returns a ListItemCouponBinding for the tag
   * "layout/list_item_coupon_0".
   */
  private ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 51: {
        if ("layout/fragment_video_search_0".equals(tag)) {
          return new FragmentVideoSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_search is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/include_ecoupon_header_0".equals(tag)) {
          return new BannerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ecoupon_header is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/include_folder_0".equals(tag)) {
          return new FolderItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for include_folder is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/include_gamification_header_0".equals(tag)) {
          return new ListItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_gamification_header is invalid. Received: " + tag);
      }
      case 56: {
        // The layout name already ends in _1, and the tag still appends _0 after it, giving
        // "include_gamification_header_1_0". Dropping either suffix makes the comparison fail and
        // the case throw.
        if ("layout/include_gamification_header_1_0".equals(tag)) {
          return new PlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_gamification_header_1 is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/include_header_main_0".equals(tag)) {
          return new ImageOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_header_main is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/include_header_main_white_0".equals(tag)) {
          return new ThumbnailGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_header_main_white is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/include_solat_popup_0".equals(tag)) {
          return new PlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_solat_popup is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_tnc_image_0".equals(tag)) {
          return new ImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tnc_image is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/layout_folder_thumbnail_view_0".equals(tag)) {
          return new AspectRatioImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_folder_thumbnail_view is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/layout_lucky_draw_event_error_0".equals(tag)) {
          return new LayoutLuckyDrawEventErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_draw_event_error is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/layout_lucky_draw_user_registration_0".equals(tag)) {
          return new SearchFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lucky_draw_user_registration is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/list_item_alarm_0".equals(tag)) {
          return new ListItemAlarmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_alarm is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/list_item_alarm_repeat_0".equals(tag)) {
          return new AlarmRepeatItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_alarm_repeat is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/list_item_alarm_station_0".equals(tag)) {
          return new AlarmStationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_alarm_station is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/list_item_bottom_sheet_section_0".equals(tag)) {
          return new SubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bottom_sheet_section is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/list_item_bottom_sheet_section_item_0".equals(tag)) {
          return new BottomSheetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bottom_sheet_section_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/list_item_cast_device_0".equals(tag)) {
          return new StatusCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cast_device is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/list_item_cast_device_loading_0".equals(tag)) {
          return new ProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_cast_device_loading is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/list_item_categories_podcast_list_0".equals(tag)) {
          return new ListItemCategoriesPodcastListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_categories_podcast_list is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/list_item_contest_0".equals(tag)) {
          return new ListItemContestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contest is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/list_item_contest_title_0".equals(tag)) {
          return new HeaderContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contest_title is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/list_item_continue_listen_podcast_list_0".equals(tag)) {
          return new ListItemContinueListenPodcastListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_continue_listen_podcast_list is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/list_item_coupon_0".equals(tag)) {
          return new ListItemCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon is invalid. Received: " + tag);
      }
      case 76: {
        // The same double suffix applies here: list_item_coupon_1 is matched only by the full
        // "layout/list_item_coupon_1_0". The index, 76, is distinct from list_item_coupon at 75
        // and list_item_coupon_2 at 77.
        if ("layout/list_item_coupon_1_0".equals(tag)) {
          return new AdSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_1 is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/list_item_coupon_2_0".equals(tag)) {
          return new ListItemCoupon2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_2 is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/list_item_coupon_history_0".equals(tag)) {
          return new ListItemCouponHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_history is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/list_item_coupon_loading_0".equals(tag)) {
          return new ProgressContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_loading is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/list_item_coupon_selection_0".equals(tag)) {
          return new ListItemCouponSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_coupon_selection is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/list_item_dialog_podcast_downloaded_folder_0".equals(tag)) {
          return new FolderThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_podcast_downloaded_folder is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/list_item_dialog_podcast_my_library_folder_0".equals(tag)) {
          return new FolderItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_podcast_my_library_folder is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/list_item_dialog_podcast_new_folder_0".equals(tag)) {
          return new FolderItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_podcast_new_folder is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/list_item_guest_confirmation_feature_0".equals(tag)) {
          return new ListItemGuestConfirmationFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guest_confirmation_feature is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/list_item_home_ads_banner_0".equals(tag)) {
          return new ListItemHomeAdsBannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_ads_banner is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/list_item_home_feed_0".equals(tag)) {
          return new FeedItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_feed is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/list_item_home_feed_loading_0".equals(tag)) {
          return new ListItemHomeFeedLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_feed_loading is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/list_item_home_radio_station_0".equals(tag)) {
          return new SwitchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_radio_station is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/list_item_home_region_radio_station_0".equals(tag)) {
          return new ListItemHomeRegionRadioStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_home_region_radio_station is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/list_item_live_chat_0".equals(tag)) {
          return new LiveChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_chat is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/list_item_live_video_feed_0".equals(tag)) {
          return new PlayerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_live_video_feed is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/list_item_loading_0".equals(tag)) {
          return new ProgressBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loading is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/list_item_mrec_advertisement_0".equals(tag)) {
          return new ListItemMrecAdvertisementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_mrec_advertisement is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/list_item_new_folder_0".equals(tag)) {
          return new GuidelineCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_new_folder is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/list_item_onboarding_pref_language_0".equals(tag)) {
          return new PodcastRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_onboarding_pref_language is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/list_item_onboarding_radio_station_0".equals(tag)) {
          return new FavoriteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_onboarding_radio_station is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/list_item_option_0".equals(tag)) {
          return new ListItemOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_option is invalid. Received: " + tag);
      }
      case 98: {
        // This is the only case in createBindingGroup2 that accepts two tags. Default views get
        // ListItemPodcastCategoryBinding and sw600dp views get PodcastCategoryItemBinding.
        if ("layout/list_item_podcast_category_0".equals(tag)) {
          return new ListItemPodcastCategoryBinding(component, view);
        }
        if ("layout-sw600dp/list_item_podcast_category_0".equals(tag)) {
          return new PodcastCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_category is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/list_item_podcast_category_header_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_category_header is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/list_item_podcast_category_show_0".equals(tag)) {
          return new ListItemPodcastCategoryShowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_category_show is invalid. Received: " + tag);
      }
      // Every index from 51 to 100 has a case above. As with the first group, getDataBinder never
      // reaches this default.
      default: {
        return null;
      }
    }
  }

  /**
   * Handles indices 101 to 150, where (index - 1) / 50 is 2, with one case per index. Example:
   * list_item_prayer_time has index 126, and (126 - 1) / 50 = 2. Case 126 builds a
   * PrayerTimeItemBinding when the tag is "layout/list_item_prayer_time_0".
   */
  private ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 101: {
        if ("layout/list_item_podcast_category_show_loading_0".equals(tag)) {
          return new LoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_category_show_loading is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/list_item_podcast_comment_0".equals(tag)) {
          return new ListItemPodcastCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_comment is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/list_item_podcast_continue_listen_0".equals(tag)) {
          return new ListItemPodcastContinueListenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_continue_listen is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/list_item_podcast_continue_listen_loading_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_continue_listen_loading is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/list_item_podcast_episode_0".equals(tag)) {
          return new AudioClipItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_episode is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/list_item_podcast_episode_detailed_0".equals(tag)) {
          // The binding class is written with its package because it is not among the imports at
          // the top. The qualified name works without adding an import.
          return new app.databinding.ListItemPodcastEpisodeDetailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_episode_detailed is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/list_item_podcast_episode_header_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_episode_header is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/list_item_podcast_featured_section_0".equals(tag)) {
          return new ListItemPodcastFeaturedSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_featured_section is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/list_item_podcast_following_section_0".equals(tag)) {
          return new ListItemPodcastFollowingSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_following_section is invalid. Received: " + tag);
      }
      case 110: {
        // Tags are compared whole, so this longer tag never satisfies case 109 even though it
        // begins with that case's layout name. Each following_section layout is matched only by
        // its own index and its own string.
        if ("layout/list_item_podcast_following_section_add_0".equals(tag)) {
          return new ListItemPodcastFollowingSectionAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_following_section_add is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/list_item_podcast_list_0".equals(tag)) {
          return new ListItemPodcastListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_list is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/list_item_podcast_my_downloaded_episode_0".equals(tag)) {
          return new AudioClipDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_episode is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/list_item_podcast_my_downloaded_episode_create_0".equals(tag)) {
          return new BaseAudioClipItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_episode_create is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/list_item_podcast_my_downloaded_folder_0".equals(tag)) {
          return new IncludedFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_folder is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/list_item_podcast_my_downloaded_folder_feed_0".equals(tag)) {
          return new ListItemPodcastMyDownloadedFolderFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_folder_feed is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/list_item_podcast_my_downloaded_section_0".equals(tag)) {
          return new ListItemPodcastMyDownloadedSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_section is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/list_item_podcast_my_downloaded_unorganised_podcast_feed_0".equals(tag)) {
          return new AudioClipImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_downloaded_unorganised_podcast_feed is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/list_item_podcast_my_library_folder_0".equals(tag)) {
          return new FolderContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_folder is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/list_item_podcast_my_library_folder_feed_0".equals(tag)) {
          return new IncludeFolderContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_folder_feed is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/list_item_podcast_my_library_playlist_create_0".equals(tag)) {
          return new PodcastItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_playlist_create is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/list_item_podcast_my_library_podcast_0".equals(tag)) {
          return new PodcastItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_podcast is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/list_item_podcast_my_library_section_0".equals(tag)) {
          return new ListItemPodcastMyLibrarySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_section is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/list_item_podcast_my_library_unorganised_podcast_feed_0".equals(tag)) {
          return new ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_my_library_unorganised_podcast_feed is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/list_item_podcast_section_0".equals(tag)) {
          return new ListItemPodcastSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_section is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/list_item_podcast_trending_0".equals(tag)) {
          return new ListItemPodcastTrendingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_podcast_trending is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/list_item_prayer_time_0".equals(tag)) {
          return new PrayerTimeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_prayer_time is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/list_item_prayer_times_selection_0".equals(tag)) {
          return new PrayerTimeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_prayer_times_selection is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/list_item_qr_instruction_0".equals(tag)) {
          return new ListItemQrInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_qr_instruction is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/list_item_qr_instruction_how_to_get_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_qr_instruction_how_to_get is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/list_item_qr_instruction_how_to_use_0".equals(tag)) {
          return new TextOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_qr_instruction_how_to_use is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/list_item_qr_instruction_opinion_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_qr_instruction_opinion is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/list_item_radio_station_selector_0".equals(tag)) {
          return new StreamGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/list_item_radio_station_selector_divider_item_0".equals(tag)) {
          return new ImageCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_divider_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/list_item_radio_station_selector_header_item_0".equals(tag)) {
          return new PodcastHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_header_item is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/list_item_radio_station_selector_icon_view_header_0".equals(tag)) {
          return new RadioStreamBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_icon_view_header is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/list_item_radio_station_selector_icon_view_item_0".equals(tag)) {
          return new StationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_icon_view_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/list_item_radio_station_selector_list_view_container_0".equals(tag)) {
          return new RecyclerLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_list_view_container is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/list_item_radio_station_selector_list_view_item_0".equals(tag)) {
          return new RadioStationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_list_view_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/list_item_radio_station_selector_station_item_0".equals(tag)) {
          return new PlayerControlsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_radio_station_selector_station_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/list_item_reminder_0".equals(tag)) {
          return new NotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_reminder is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/list_item_retry_panel_0".equals(tag)) {
          return new ListItemRetryPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_retry_panel is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/list_item_search_article_0".equals(tag)) {
          return new ListItemSearchArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_article is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/list_item_search_podcast_0".equals(tag)) {
          return new AudioClipItemBindingBase(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_podcast is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/list_item_search_radio_0".equals(tag)) {
          return new ListItemSearchRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_radio is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/list_item_search_video_0".equals(tag)) {
          return new ListItemSearchVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_video is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/list_item_sleep_timer_duration_0".equals(tag)) {
          return new SleepTimerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sleep_timer_duration is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/list_item_sleep_timer_hour_0".equals(tag)) {
          return new TextPairBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sleep_timer_hour is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/list_item_sleep_timer_min_0".equals(tag)) {
          return new ListItemSleepTimerMinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sleep_timer_min is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/list_item_song_playlist_0".equals(tag)) {
          return new NowPlayingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_song_playlist is invalid. Received: " + tag);
      }
      case 150: {
        // Index 150 is the last in this method: (150 - 1) / 50 = 2 still selects it, while 151
        // moves to createBindingGroup4.
        if ("layout/list_item_sticker_0".equals(tag)) {
          return new TextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sticker is invalid. Received: " + tag);
      }
      // Cases 101 to 150 are all present, so getDataBinder never meets this default.
      default: {
        return null;
      }
    }
  }

  /**
   * Handles indices 151 and up, to at most 200. getDataBinder calls it when (index - 1) / 50 is 3.
   * It currently ends at 171.
   */
  private ViewDataBinding createBindingGroup4(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Indices from 151 upward reach this switch when (index - 1) / 50 is 3. Example:
    // list_item_vendor has index 158, and (158 - 1) / 50 = 3. Case 158 returns a
    // ListItemVendorBinding for "layout/list_item_vendor_0".
    switch(layoutId) {
      case 151: {
        if ("layout/list_item_sticker_category_0".equals(tag)) {
          return new ColoredButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sticker_category is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/list_item_sticker_image_0".equals(tag)) {
          return new SimpleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sticker_image is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/list_item_sticker_image_grid_0".equals(tag)) {
          return new ImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sticker_image_grid is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/list_item_trending_podcast_episodes_list_0".equals(tag)) {
          return new ListItemTrendingPodcastEpisodesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_trending_podcast_episodes_list is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/list_item_trending_podcast_series_list_0".equals(tag)) {
          return new ListItemTrendingPodcastSeriesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_trending_podcast_series_list is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/list_item_upcoming_highlight_0".equals(tag)) {
          return new FeedItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_upcoming_highlight is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/list_item_user_mention_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_mention is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/list_item_vendor_0".equals(tag)) {
          return new ListItemVendorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_vendor is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/list_item_video_category_0".equals(tag)) {
          return new VideoCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_category is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/list_item_video_category_list_0".equals(tag)) {
          return new LoadingListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_category_list is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/list_item_video_featured_0".equals(tag)) {
          return new ListItemVideoFeaturedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_featured is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/list_item_video_feed_0".equals(tag)) {
          return new FeedItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_feed is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/list_item_video_latest_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_latest is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/list_item_video_latest_header_0".equals(tag)) {
          return new SingleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_latest_header is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/list_item_video_livestream_0".equals(tag)) {
          return new FeedCaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_livestream is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/list_item_video_livestream_list_0".equals(tag)) {
          return new ListProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_livestream_list is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/list_item_video_trending_0".equals(tag)) {
          return new ListItemVideoTrendingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_trending is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/list_item_video_trending_list_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_trending_list is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/podcast_details_include_header_0".equals(tag)) {
          return new MediaInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_details_include_header is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/radio_stream_0".equals(tag)) {
          return new RadioStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_stream is invalid. Received: " + tag);
      }
      // sign_in_form and the four layouts after it are matched like the rest. Each accepts the
      // single default-folder tag and throws for anything else.
      case 171: {
        if ("layout/sign_in_form_0".equals(tag)) {
          return new SignInFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_form is invalid. Received: " + tag);
      }
      // The tag accepted for home_layout is "layout/home_layout_0", the same shape as the earlier
      // entries. InnerLayoutIdLookup stores exactly this string as its key for
      // R.layout.home_layout, which is what keeps getLayoutId and this case in agreement.
      case 172: {
        if ("layout/home_layout_0".equals(tag)) {
          return new HomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/image_list_0".equals(tag)) {
          return new ImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_list is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/web_page_layout_0".equals(tag)) {
          return new WebPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_page_layout is invalid. Received: " + tag);
      }
      case 175: {
        // A share_dialog view with any other tag throws rather than reaching the default, because
        // the throw sits inside this case block.
        if ("layout/share_dialog_0".equals(tag)) {
          return new ShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_dialog is invalid. Received: " + tag);
      }
      // The case above is the last index in layoutIdToIndex. New layouts up to index 200 can be
      // added as cases here without touching getDataBinder.
      // Also reached for an index from 172 to 200 that has an entry in layoutIdToIndex but no case
      // here. That layout would then silently get a null binding.
      default: {
        return null;
      }
    }
  }

  /**
   * Returns the other mappers this one depends on. A new ArrayList is built on every call, so a
   * caller can keep or modify the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list does not need to grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is the mapper from the data binding library's base-adapters package,
    // constructed fresh on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is a mapper from a separate package. The list order is simply the order of
    // these two adds.
    result.add(new my.com.fendavel.android.shared.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the layout, checks the root tag, then dispatches by index range. It returns null when
   * the layout is not in layoutIdToIndex and throws RuntimeException for an untagged root. The
   * group methods throw IllegalArgumentException when the tag matches none of the accepted folder
   * variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIdToIndex yields 0 here, because SparseIntArray.get returns 0 for
    // absent keys. Layouts unknown to this mapper are thus recognised without any separate
    // membership check.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // The positive test separates known layouts from unknown ones. For an unknown layout the tag
    // is never read, so a view without a tag gets null instead of an exception.
    if(localizedLayoutId > 0) {
      // Only the view passed in is inspected. Its tag is read once and handed to the group method,
      // so every string comparison there sees the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is rejected here. Past this point, every case would
        // compare its strings with null, fail, and throw IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // The index, not the resource id, picks the group. Indices 1–50 go to group 1, 51–100 to
      // group 2, 101–150 to group 3 and 151–200 to group 4. Subtracting 1 first keeps each
      // multiple of 50 in the lower group: 50 gives (50 - 1) / 50 = 0, while 51 gives 50 / 50 = 1.
      // With 171 indices the top value is (171 - 1) / 50 = 3. An index of 201 or more would give
      // 4, match no case here, and fall through to the null return at the end, so a fifth group
      // method and case are needed before the table passes 200.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Passes the index, not the resource id, together with the tag already read above.
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // This switch has no default branch, so any other quotient leaves it and reaches the
          // final return.
          return createBindingGroup4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unknown to this mapper. Returning null instead of throwing lets a
    // caller that holds several mappers, such as those from collectDependencies, try the next one.
    return null;
  }

  /**
   * Maps a tag string to the R.layout id of its layout, or returns 0 for a null or unknown tag.
   * Both folder variants of a layout map to the same id, so the result never shows which variant a
   * tag named.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. If this method only ever sees null,
    // InnerLayoutIdLookup is never initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The map
    // is therefore filled on the first non-null call, and never if this method is not used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary keeps unboxing from failing: an absent key gives null, which becomes 0 before
    // any Integer is unboxed to int. Example: "layout-land/fragment_tnc_0" returns 0 because no
    // such key exists, while "layout-sw600dp/fragment_tnc_0" returns R.layout.fragment_tnc.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload that receives an array of root views instead of a single view. It uses the same index
   * table and the same missing-tag rule as the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles a null or empty array before views[0] is read below, so neither case reaches the
    // index lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. A layout this mapper does not list gives 0, which
    // skips the tag check entirely.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a listed layout, a missing tag there raises the
      // same RuntimeException as in the single-view overload.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup. SparseArray.get returns null
   * for an id that has no entry, so any id below 0 or above 83 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class for the id-to-name table. Java initializes it on the first access to sKeys, so
   * the 84 names are stored only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 84 puts below, ids 0 to 83.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(84);

    static {
      // Id 0 holds "_all". The underscore sorts before every lowercase letter, so this name sits
      // first in an otherwise alphabetical run.
      sKeys.put(0, "_all");
      // Each following id is one more than the last, and the names rise alphabetically. Keys
      // therefore arrive in ascending order, and each put lands at the end of the SparseArray
      // without shifting earlier entries.
      sKeys.put(1, "addShowsPressed");
      sKeys.put(2, "answer");
      sKeys.put(3, "category");
      sKeys.put(4, "coverImageUrl");
      sKeys.put(5, "currentProgress");
      sKeys.put(6, "currentTimeText");
      sKeys.put(7, "description");
      sKeys.put(8, "downloadProgress");
      sKeys.put(9, "downloadStatus");
      sKeys.put(10, "enlarged");
      sKeys.put(11, "error");
      sKeys.put(12, "errorText");
      sKeys.put(13, "explanation");
      sKeys.put(14, "feature");
      sKeys.put(15, "fileSize");
      sKeys.put(16, "folderName");
      sKeys.put(17, "folderNameAdded");
      sKeys.put(18, "headerBackgroundColor");
      sKeys.put(19, "imageUrl");
      sKeys.put(20, "isAccepted");
      sKeys.put(21, "isAddFolderVisible");
      sKeys.put(22, "isConnected");
      sKeys.put(23, "isDeletable");
      sKeys.put(24, "isDeleteEpisodeVisible");
      sKeys.put(25, "isDownloadable");
      sKeys.put(26, "isDragHandelVisible");
      sKeys.put(27, "isEditMode");
      sKeys.put(28, "isEnabled");
      sKeys.put(29, "isError");
      sKeys.put(30, "isExpanded");
      sKeys.put(31, "isFlashOn");
      sKeys.put(32, "isFocused");
      sKeys.put(33, "isFollowing");
      sKeys.put(34, "isHeaderStation");
      sKeys.put(35, "isIconView");
      sKeys.put(36, "isLanguageSelected");
      sKeys.put(37, "isLastPageLoaded");
      sKeys.put(38, "isLoading");
      sKeys.put(39, "isLoadingMore");
      sKeys.put(40, "isLoggedIn");
      sKeys.put(41, "isLyricsAvailable");
      sKeys.put(42, "isMainStationSelected");
      sKeys.put(43, "isMuted");
      sKeys.put(44, "isPlaying");
      sKeys.put(45, "isRemoveFolderVisible");
      sKeys.put(46, "isSelected");
      sKeys.put(47, "isStationsLoading");
      sKeys.put(48, "isSupportDarkMode");
      sKeys.put(49, "isTablet");
      sKeys.put(50, "isTextDetailed");
      sKeys.put(51, "isVideoPlaying");
      sKeys.put(52, "item");
      sKeys.put(53, "languageLabel");
      sKeys.put(54, "languageName");
      sKeys.put(55, "lastItem");
      sKeys.put(56, "loading");
      sKeys.put(57, "logoUrl");
      sKeys.put(58, "mastheadUrl");
      sKeys.put(59, "model");
      sKeys.put(60, "optionText");
      sKeys.put(61, "output");
      sKeys.put(62, "playlistTitle");
      sKeys.put(63, "publisherTitle");
      sKeys.put(64, "question");
      sKeys.put(65, "radioStationDescription");
      sKeys.put(66, "repeatDaysText");
      sKeys.put(67, "selectedOption");
      sKeys.put(68, "selectedTextColor");
      sKeys.put(69, "shareCurrentTime");
      sKeys.put(70, "shouldShowDeleteButton");
      sKeys.put(71, "shouldShowDisplayName");
      sKeys.put(72, "shouldShowError");
      sKeys.put(73, "spinBtnUrl");
      sKeys.put(74, "subtitle");
      sKeys.put(75, "textVisibility");
      sKeys.put(76, "timeAgoText");
      sKeys.put(77, "timeMeridianText");
      sKeys.put(78, "timeText");
      sKeys.put(79, "timerActive");
      sKeys.put(80, "timerText");
      sKeys.put(81, "title");
      sKeys.put(82, "tncAccepted");
      // Lookups are exact. convertBrIdToString(83) returns "userName", while
      // convertBrIdToString(84) returns null because nothing is stored under 84.
      sKeys.put(83, "userName");
    }
  }

  /**
   * Holder for the tag-to-resource-id map that getLayoutId reads. It is initialized on first
   * access to sKeys, independently of InnerBrLookup, so using one lookup never builds the other's
   * table.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 177 equals the number of entries: 171 layouts plus 6 extra folder variants.
     * The variants are for fragment_gamification_login, fragment_live_chat,
     * fragment_question_pool, fragment_spin_and_win, fragment_tnc and list_item_podcast_category.
     * HashMap rounds 177 up to 256 buckets with a resize threshold of 256 * 0.75 = 192 at the
     * default load factor, so all 177 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(177);

    static {
      // Each key is a tag string accepted by some case in the group methods. Each value is the
      // resource id that layoutIdToIndex maps to that case's index. Example:
      // "layout/activity_launch_0" gives R.layout.activity_launch, which layoutIdToIndex maps to
      // 1, and case 1 checks that same string.
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/dialog_fragment_podcast_comments_0", R.layout.dialog_fragment_podcast_comments);
      sKeys.put("layout/dialog_fragment_podcast_details_0", R.layout.dialog_fragment_podcast_details);
      sKeys.put("layout/dialog_fragment_podcast_player_options_0", R.layout.dialog_fragment_podcast_player_options);
      sKeys.put("layout/dialog_fragment_podcast_share_0", R.layout.dialog_fragment_podcast_share);
      sKeys.put("layout/dialog_fragment_radio_profile_0", R.layout.dialog_fragment_radio_profile);
      sKeys.put("layout/dialog_fragment_sticker_share_0", R.layout.dialog_fragment_sticker_share);
      sKeys.put("layout/dialog_radio_station_selector_0", R.layout.dialog_radio_station_selector);
      sKeys.put("layout/dialog_sticker_item_detail_0", R.layout.dialog_sticker_item_detail);
      sKeys.put("layout/dialog_sticker_set_detail_0", R.layout.dialog_sticker_set_detail);
      sKeys.put("layout/fragment_age_sensitive_popup_dialog_0", R.layout.fragment_age_sensitive_popup_dialog);
      sKeys.put("layout/fragment_alarm_0", R.layout.fragment_alarm);
      sKeys.put("layout/fragment_alarm_edit_0", R.layout.fragment_alarm_edit);
      sKeys.put("layout/fragment_alarm_form_0", R.layout.fragment_alarm_form);
      sKeys.put("layout/fragment_article_search_0", R.layout.fragment_article_search);
      sKeys.put("layout/fragment_cast_device_list_0", R.layout.fragment_cast_device_list);
      sKeys.put("layout/fragment_contest_0", R.layout.fragment_contest);
      sKeys.put("layout/fragment_coupon_redemption_0", R.layout.fragment_coupon_redemption);
      sKeys.put("layout/fragment_event_user_registration_0", R.layout.fragment_event_user_registration);
      // Two keys share one value here: both folder variants of fragment_gamification_login return
      // the same resource id. The folder is then recorded only in the view's tag, and case 20
      // recovers it, not getLayoutId.
      sKeys.put("layout-sw600dp/fragment_gamification_login_0", R.layout.fragment_gamification_login);
      sKeys.put("layout/fragment_gamification_login_0", R.layout.fragment_gamification_login);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_container_0", R.layout.fragment_home_container);
      // fragment_live_chat works the same way: the layout-land key and the default key both map to
      // R.layout.fragment_live_chat.
      sKeys.put("layout-land/fragment_live_chat_0", R.layout.fragment_live_chat);
      sKeys.put("layout/fragment_live_chat_0", R.layout.fragment_live_chat);
      sKeys.put("layout/fragment_live_video_feed_0", R.layout.fragment_live_video_feed);
      sKeys.put("layout/fragment_lucky_draw_confirmation_0", R.layout.fragment_lucky_draw_confirmation);
      sKeys.put("layout/fragment_lucky_draw_submission_result_0", R.layout.fragment_lucky_draw_submission_result);
      sKeys.put("layout/fragment_mini_player_0", R.layout.fragment_mini_player);
      sKeys.put("layout/fragment_onboarding_radio_station_0", R.layout.fragment_onboarding_radio_station);
      sKeys.put("layout/fragment_podcast_0", R.layout.fragment_podcast);
      sKeys.put("layout/fragment_podcast_details_0", R.layout.fragment_podcast_details);
      sKeys.put("layout/fragment_podcast_downloaded_create_0", R.layout.fragment_podcast_downloaded_create);
      sKeys.put("layout/fragment_podcast_downloaded_folder_0", R.layout.fragment_podcast_downloaded_folder);
      sKeys.put("layout/fragment_podcast_my_downloaded_0", R.layout.fragment_podcast_my_downloaded);
      sKeys.put("layout/fragment_podcast_my_library_0", R.layout.fragment_podcast_my_library);
      sKeys.put("layout/fragment_podcast_my_library_playlist_0", R.layout.fragment_podcast_my_library_playlist);
      sKeys.put("layout/fragment_podcast_my_library_playlist_create_0", R.layout.fragment_podcast_my_library_playlist_create);
      sKeys.put("layout/fragment_podcast_player_0", R.layout.fragment_podcast_player);
      sKeys.put("layout/fragment_podcast_search_0", R.layout.fragment_podcast_search);
      sKeys.put("layout/fragment_prayer_times_0", R.layout.fragment_prayer_times);
      sKeys.put("layout/fragment_qr_0", R.layout.fragment_qr);
      sKeys.put("layout/fragment_question_pool_0", R.layout.fragment_question_pool);
      sKeys.put("layout-sw600dp/fragment_question_pool_0", R.layout.fragment_question_pool);
      sKeys.put("layout/fragment_radio_player_0", R.layout.fragment_radio_player);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_spin_and_win_0", R.layout.fragment_spin_and_win);
      sKeys.put("layout-sw600dp/fragment_spin_and_win_0", R.layout.fragment_spin_and_win);
      sKeys.put("layout/fragment_timer_0", R.layout.fragment_timer);
      sKeys.put("layout/fragment_tnc_0", R.layout.fragment_tnc);
      sKeys.put("layout-sw600dp/fragment_tnc_0", R.layout.fragment_tnc);
      sKeys.put("layout/fragment_tnc_2_0", R.layout.fragment_tnc_2);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_video_feed_0", R.layout.fragment_video_feed);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/fragment_video_search_0", R.layout.fragment_video_search);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/include_ecoupon_header_0", R.layout.include_ecoupon_header);
      sKeys.put("layout/include_folder_0", R.layout.include_folder);
      sKeys.put("layout/include_gamification_header_0", R.layout.include_gamification_header);
      sKeys.put("layout/include_gamification_header_1_0", R.layout.include_gamification_header_1);
      sKeys.put("layout/include_header_main_0", R.layout.include_header_main);
      sKeys.put("layout/include_header_main_white_0", R.layout.include_header_main_white);
      sKeys.put("layout/include_solat_popup_0", R.layout.include_solat_popup);
      sKeys.put("layout/item_tnc_image_0", R.layout.item_tnc_image);
      sKeys.put("layout/layout_folder_thumbnail_view_0", R.layout.layout_folder_thumbnail_view);
      sKeys.put("layout/layout_lucky_draw_event_error_0", R.layout.layout_lucky_draw_event_error);
      sKeys.put("layout/layout_lucky_draw_user_registration_0", R.layout.layout_lucky_draw_user_registration);
      sKeys.put("layout/list_item_alarm_0", R.layout.list_item_alarm);
      sKeys.put("layout/list_item_alarm_repeat_0", R.layout.list_item_alarm_repeat);
      sKeys.put("layout/list_item_alarm_station_0", R.layout.list_item_alarm_station);
      sKeys.put("layout/list_item_bottom_sheet_section_0", R.layout.list_item_bottom_sheet_section);
      sKeys.put("layout/list_item_bottom_sheet_section_item_0", R.layout.list_item_bottom_sheet_section_item);
      sKeys.put("layout/list_item_cast_device_0", R.layout.list_item_cast_device);
      sKeys.put("layout/list_item_cast_device_loading_0", R.layout.list_item_cast_device_loading);
      sKeys.put("layout/list_item_categories_podcast_list_0", R.layout.list_item_categories_podcast_list);
      sKeys.put("layout/list_item_contest_0", R.layout.list_item_contest);
      sKeys.put("layout/list_item_contest_title_0", R.layout.list_item_contest_title);
      sKeys.put("layout/list_item_continue_listen_podcast_list_0", R.layout.list_item_continue_listen_podcast_list);
      sKeys.put("layout/list_item_coupon_0", R.layout.list_item_coupon);
      sKeys.put("layout/list_item_coupon_1_0", R.layout.list_item_coupon_1);
      sKeys.put("layout/list_item_coupon_2_0", R.layout.list_item_coupon_2);
      sKeys.put("layout/list_item_coupon_history_0", R.layout.list_item_coupon_history);
      sKeys.put("layout/list_item_coupon_loading_0", R.layout.list_item_coupon_loading);
      sKeys.put("layout/list_item_coupon_selection_0", R.layout.list_item_coupon_selection);
      sKeys.put("layout/list_item_dialog_podcast_downloaded_folder_0", R.layout.list_item_dialog_podcast_downloaded_folder);
      sKeys.put("layout/list_item_dialog_podcast_my_library_folder_0", R.layout.list_item_dialog_podcast_my_library_folder);
      sKeys.put("layout/list_item_dialog_podcast_new_folder_0", R.layout.list_item_dialog_podcast_new_folder);
      sKeys.put("layout/list_item_guest_confirmation_feature_0", R.layout.list_item_guest_confirmation_feature);
      sKeys.put("layout/list_item_home_ads_banner_0", R.layout.list_item_home_ads_banner);
      sKeys.put("layout/list_item_home_feed_0", R.layout.list_item_home_feed);
      sKeys.put("layout/list_item_home_feed_loading_0", R.layout.list_item_home_feed_loading);
      sKeys.put("layout/list_item_home_radio_station_0", R.layout.list_item_home_radio_station);
      sKeys.put("layout/list_item_home_region_radio_station_0", R.layout.list_item_home_region_radio_station);
      sKeys.put("layout/list_item_live_chat_0", R.layout.list_item_live_chat);
      sKeys.put("layout/list_item_live_video_feed_0", R.layout.list_item_live_video_feed);
      sKeys.put("layout/list_item_loading_0", R.layout.list_item_loading);
      sKeys.put("layout/list_item_mrec_advertisement_0", R.layout.list_item_mrec_advertisement);
      sKeys.put("layout/list_item_new_folder_0", R.layout.list_item_new_folder);
      sKeys.put("layout/list_item_onboarding_pref_language_0", R.layout.list_item_onboarding_pref_language);
      sKeys.put("layout/list_item_onboarding_radio_station_0", R.layout.list_item_onboarding_radio_station);
      sKeys.put("layout/list_item_option_0", R.layout.list_item_option);
      sKeys.put("layout/list_item_podcast_category_0", R.layout.list_item_podcast_category);
      // The sw600dp key for list_item_podcast_category also maps to the default resource id. The
      // two keys are different strings, so the second put does not overwrite the first.
      sKeys.put("layout-sw600dp/list_item_podcast_category_0", R.layout.list_item_podcast_category);
      sKeys.put("layout/list_item_podcast_category_header_0", R.layout.list_item_podcast_category_header);
      sKeys.put("layout/list_item_podcast_category_show_0", R.layout.list_item_podcast_category_show);
      sKeys.put("layout/list_item_podcast_category_show_loading_0", R.layout.list_item_podcast_category_show_loading);
      sKeys.put("layout/list_item_podcast_comment_0", R.layout.list_item_podcast_comment);
      sKeys.put("layout/list_item_podcast_continue_listen_0", R.layout.list_item_podcast_continue_listen);
      sKeys.put("layout/list_item_podcast_continue_listen_loading_0", R.layout.list_item_podcast_continue_listen_loading);
      sKeys.put("layout/list_item_podcast_episode_0", R.layout.list_item_podcast_episode);
      sKeys.put("layout/list_item_podcast_episode_detailed_0", R.layout.list_item_podcast_episode_detailed);
      sKeys.put("layout/list_item_podcast_episode_header_0", R.layout.list_item_podcast_episode_header);
      sKeys.put("layout/list_item_podcast_featured_section_0", R.layout.list_item_podcast_featured_section);
      sKeys.put("layout/list_item_podcast_following_section_0", R.layout.list_item_podcast_following_section);
      sKeys.put("layout/list_item_podcast_following_section_add_0", R.layout.list_item_podcast_following_section_add);
      sKeys.put("layout/list_item_podcast_list_0", R.layout.list_item_podcast_list);
      sKeys.put("layout/list_item_podcast_my_downloaded_episode_0", R.layout.list_item_podcast_my_downloaded_episode);
      sKeys.put("layout/list_item_podcast_my_downloaded_episode_create_0", R.layout.list_item_podcast_my_downloaded_episode_create);
      sKeys.put("layout/list_item_podcast_my_downloaded_folder_0", R.layout.list_item_podcast_my_downloaded_folder);
      sKeys.put("layout/list_item_podcast_my_downloaded_folder_feed_0", R.layout.list_item_podcast_my_downloaded_folder_feed);
      sKeys.put("layout/list_item_podcast_my_downloaded_section_0", R.layout.list_item_podcast_my_downloaded_section);
      sKeys.put("layout/list_item_podcast_my_downloaded_unorganised_podcast_feed_0", R.layout.list_item_podcast_my_downloaded_unorganised_podcast_feed);
      sKeys.put("layout/list_item_podcast_my_library_folder_0", R.layout.list_item_podcast_my_library_folder);
      sKeys.put("layout/list_item_podcast_my_library_folder_feed_0", R.layout.list_item_podcast_my_library_folder_feed);
      sKeys.put("layout/list_item_podcast_my_library_playlist_create_0", R.layout.list_item_podcast_my_library_playlist_create);
      sKeys.put("layout/list_item_podcast_my_library_podcast_0", R.layout.list_item_podcast_my_library_podcast);
      sKeys.put("layout/list_item_podcast_my_library_section_0", R.layout.list_item_podcast_my_library_section);
      sKeys.put("layout/list_item_podcast_my_library_unorganised_podcast_feed_0", R.layout.list_item_podcast_my_library_unorganised_podcast_feed);
      sKeys.put("layout/list_item_podcast_section_0", R.layout.list_item_podcast_section);
      sKeys.put("layout/list_item_podcast_trending_0", R.layout.list_item_podcast_trending);
      sKeys.put("layout/list_item_prayer_time_0", R.layout.list_item_prayer_time);
      sKeys.put("layout/list_item_prayer_times_selection_0", R.layout.list_item_prayer_times_selection);
      sKeys.put("layout/list_item_qr_instruction_0", R.layout.list_item_qr_instruction);
      sKeys.put("layout/list_item_qr_instruction_how_to_get_0", R.layout.list_item_qr_instruction_how_to_get);
      sKeys.put("layout/list_item_qr_instruction_how_to_use_0", R.layout.list_item_qr_instruction_how_to_use);
      sKeys.put("layout/list_item_qr_instruction_opinion_0", R.layout.list_item_qr_instruction_opinion);
      sKeys.put("layout/list_item_radio_station_selector_0", R.layout.list_item_radio_station_selector);
      sKeys.put("layout/list_item_radio_station_selector_divider_item_0", R.layout.list_item_radio_station_selector_divider_item);
      sKeys.put("layout/list_item_radio_station_selector_header_item_0", R.layout.list_item_radio_station_selector_header_item);
      sKeys.put("layout/list_item_radio_station_selector_icon_view_header_0", R.layout.list_item_radio_station_selector_icon_view_header);
      sKeys.put("layout/list_item_radio_station_selector_icon_view_item_0", R.layout.list_item_radio_station_selector_icon_view_item);
      sKeys.put("layout/list_item_radio_station_selector_list_view_container_0", R.layout.list_item_radio_station_selector_list_view_container);
      sKeys.put("layout/list_item_radio_station_selector_list_view_item_0", R.layout.list_item_radio_station_selector_list_view_item);
      sKeys.put("layout/list_item_radio_station_selector_station_item_0", R.layout.list_item_radio_station_selector_station_item);
      sKeys.put("layout/list_item_reminder_0", R.layout.list_item_reminder);
      sKeys.put("layout/list_item_retry_panel_0", R.layout.list_item_retry_panel);
      sKeys.put("layout/list_item_search_article_0", R.layout.list_item_search_article);
      sKeys.put("layout/list_item_search_podcast_0", R.layout.list_item_search_podcast);
      sKeys.put("layout/list_item_search_radio_0", R.layout.list_item_search_radio);
      sKeys.put("layout/list_item_search_video_0", R.layout.list_item_search_video);
      sKeys.put("layout/list_item_sleep_timer_duration_0", R.layout.list_item_sleep_timer_duration);
      sKeys.put("layout/list_item_sleep_timer_hour_0", R.layout.list_item_sleep_timer_hour);
      sKeys.put("layout/list_item_sleep_timer_min_0", R.layout.list_item_sleep_timer_min);
      sKeys.put("layout/list_item_song_playlist_0", R.layout.list_item_song_playlist);
      sKeys.put("layout/list_item_sticker_0", R.layout.list_item_sticker);
      sKeys.put("layout/list_item_sticker_category_0", R.layout.list_item_sticker_category);
      sKeys.put("layout/list_item_sticker_image_0", R.layout.list_item_sticker_image);
      sKeys.put("layout/list_item_sticker_image_grid_0", R.layout.list_item_sticker_image_grid);
      sKeys.put("layout/list_item_trending_podcast_episodes_list_0", R.layout.list_item_trending_podcast_episodes_list);
      sKeys.put("layout/list_item_trending_podcast_series_list_0", R.layout.list_item_trending_podcast_series_list);
      sKeys.put("layout/list_item_upcoming_highlight_0", R.layout.list_item_upcoming_highlight);
      sKeys.put("layout/list_item_user_mention_0", R.layout.list_item_user_mention);
      sKeys.put("layout/list_item_vendor_0", R.layout.list_item_vendor);
      sKeys.put("layout/list_item_video_category_0", R.layout.list_item_video_category);
      sKeys.put("layout/list_item_video_category_list_0", R.layout.list_item_video_category_list);
      sKeys.put("layout/list_item_video_featured_0", R.layout.list_item_video_featured);
      sKeys.put("layout/list_item_video_feed_0", R.layout.list_item_video_feed);
      sKeys.put("layout/list_item_video_latest_0", R.layout.list_item_video_latest);
      sKeys.put("layout/list_item_video_latest_header_0", R.layout.list_item_video_latest_header);
      sKeys.put("layout/list_item_video_livestream_0", R.layout.list_item_video_livestream);
      sKeys.put("layout/list_item_video_livestream_list_0", R.layout.list_item_video_livestream_list);
      sKeys.put("layout/list_item_video_trending_0", R.layout.list_item_video_trending);
      sKeys.put("layout/list_item_video_trending_list_0", R.layout.list_item_video_trending_list);
      sKeys.put("layout/podcast_details_include_header_0", R.layout.podcast_details_include_header);
      sKeys.put("layout/radio_stream_0", R.layout.radio_stream);
      // The last of the 177 keys. Adding a layout here without a case and an index in
      // layoutIdToIndex makes getLayoutId know a tag that getDataBinder cannot bind.
      sKeys.put("layout/sign_in_form_0", R.layout.sign_in_form);
      // Insertion order has no effect on a HashMap lookup, so these keys answer getLayoutId like
      // any earlier one. Their strings match the tags tested in cases 172 to 175.
      sKeys.put("layout/home_layout_0", R.layout.home_layout);
      sKeys.put("layout/image_list_0", R.layout.image_list);
      sKeys.put("layout/web_page_layout_0", R.layout.web_page_layout);
      sKeys.put("layout/share_dialog_0", R.layout.share_dialog);
    }
  }
}
