package eventmiddleware

import api.EventMiddleware

/** The event API as the repositories name it. */
typealias EventMiddlewareDataProvider = EventMiddleware
