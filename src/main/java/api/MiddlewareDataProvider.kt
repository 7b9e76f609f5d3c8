package api

/** The main API as the repositories name it. */
typealias MiddlewareDataProvider = RadioxApi
