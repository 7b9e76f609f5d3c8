package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.LocalNotificationModel
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.inbox.InboxFragment
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L2: the home header's notifications button opens the inbox and reminders list; the reminders tab shows the stored reminder in a list that has a height. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class RemindersListTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theRemindersListShowsTheStoredReminder() {
        val root = AppRunner.launchReturningUser()
        val home = AppRunner.await<HomeFragment>(root)
        // What "remind me" on a feed item stores, once the session has started.
        val reminder = LocalNotificationModel(
            feedId = 42, caption = "Breakfast", captionWebTitle = "Morning show", reminderTime = System.currentTimeMillis() + 7_200_000)
        BackgroundJobs.component.configRepository.addNotification(reminder)
        home.binding.header.ivNotificationsButton.performClick()
        val container = AppRunner.await<NotificationsContainerFragment>(root)
        // Online, the inbox's list shows.
        assertTrue(AppRunner.await<InboxFragment>(root).binding.rvInbox.isShown)
        container.binding.tabLayout.getTabAt(1)!!.select()
        val reminders = AppRunner.fragments(root).filterIsInstance<RemindersListFragment>().single()
        val shown = { BgScreens.texts(reminders.requireView()) }
        AppRunner.runUntil { shown().contains("Morning show") }
        assertTrue(shown().contains("Morning show"))
        // At a phone's size the list fills the page under the tabs and its first row is shown.
        AppRunner.layOut(root.get().window.decorView)
        val list = reminders.binding.recyclerList
        assertTrue(list.height > 0)
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.let { it.isShown && it.height > 0 })

        // The reminder cancelled ("remind me" tapped again), the tab shown again a moment later: its row goes and the empty text shows.
        BackgroundJobs.component.configRepository.deleteNotification(reminder)
        container.binding.tabLayout.getTabAt(0)!!.select()
        AppRunner.runUntil(1_000) { false }
        container.binding.tabLayout.getTabAt(1)!!.select()
        AppRunner.runUntil { list.adapter!!.itemCount == 0 }
        assertTrue(reminders.binding.emptyText.isShown)
    }
}
