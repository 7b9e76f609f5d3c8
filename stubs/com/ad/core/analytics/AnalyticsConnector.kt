// Stand-in for the ad SDK's com.ad.core.analytics.AnalyticsConnector, which the tree lacks: a sink
// that an AnalyticsCollector hands its events to. No sink is served here.
package com.ad.core.analytics

interface AnalyticsConnector
