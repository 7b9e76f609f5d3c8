package my.com.fendavel.radiox.presentation.services.prayernotification

import app.di.AppComponent
import dagger.Component

/**
 * Builds the PrayerWorkerFactory from the repositories and logger of the app component.
 */
@Component(dependencies = [AppComponent::class])
interface PrayerWorkerComponent : PrayerWorkerFactoryProvider {
    companion object {
        @JvmStatic
        fun builder(): DaggerPrayerWorkerComponent.Builder = DaggerPrayerWorkerComponent.builder()
    }
}
