package my.com.fendavel.radiox.core.repositories.config

import buffer.BufferParameters
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// On any error, falls back to the default buffer settings.
internal object BufferSettingsFallback : Lambda<BufferParameters>(1), Function1<Throwable, BufferParameters> {

    /**
     * The throwable is ignored, so every failure type yields the same defaults.
     */
    override fun invoke(it: Throwable) = BufferParameters.createDefault()
}
