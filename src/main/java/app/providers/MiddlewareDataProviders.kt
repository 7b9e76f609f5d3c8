package app.providers

import api.AdsApi
import api.RadioxApi

/** The repositories' names for the middleware services. */
typealias SyokMiddlewareDataProvider = RadioxApi
typealias AdsMiddlewareDataProvider = AdsApi
