/*
 * Maps a Config to its Feature section through getFeature(), the same call
 * BufferSettingsFeatureGetter makes, packaged as a reusable one-argument function object.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature

internal object FeaturesGetter : Lambda<Feature>(1), Function1<Config, Feature> {

    override fun invoke(it: Config) = it.getFeature()
}
