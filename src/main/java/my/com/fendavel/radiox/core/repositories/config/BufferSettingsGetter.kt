/*
 * Takes a Feature and returns its bufferSettings, so it can follow BufferSettingsFeatureGetter to
 * turn a Config into BufferParameters in two steps.
 */
package my.com.fendavel.radiox.core.repositories.config

import buffer.BufferParameters
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature

internal object BufferSettingsGetter : Lambda<BufferParameters>(1), Function1<Feature, BufferParameters> {

    override fun invoke(it: Feature) = it.bufferSettings
}
