/*
 * Turns the completion of an asynchronous HTTP request into one call on a ResultCallback. The
 * listener made by createHandler gets the transport exception, the response and the body text,
 * builds a single Runnable for the outcome and passes it to RunUtil.dispatch. Failures reach
 * onError, and a status-200 JSON body goes through the ResultConverter to onSuccess.
 */
package com.samsung.multiscreen;

import java.util.Map;

import util.JsonUtil;
import util.RunUtil;
import util.result.ResultConverter;

class EventRepository {

    // Builds a response handler that parses the JSON body and reports the converted result or an error.
    static com.koushikdutta.async.http.a.l_2 createHandler(final ResultConverter<?> converter, final ResultCallback callback) {
        return new ResponseListener(callback, converter);
    }

    static class ResponseListener extends com.koushikdutta.async.http.a.l_2 {
        final ResultCallback callback;
        final ResultConverter converter;

        /**
         * Conversion runs inside the dispatched task, so an exception thrown by the converter is
         * sent to onError instead of escaping.
         */
        class SuccessNotifier implements Runnable {
            final Map map;

            SuccessNotifier(Map map) {
                this.map = map;
            }

            @Override
            public void run() {
                try {
                    callback.onSuccess(converter.convert(map));
                } catch (Exception e) {
                    callback.onError(Error.fromException(e));
                }
            }
        }

        ResponseListener(ResultCallback callback, ResultConverter converter) {
            this.callback = callback;
            this.converter = converter;
        }

        @Override
        public void a(Exception exception, com.koushikdutta.async.http.e_2 response, String body) {
            Runnable runnable;

            // A transport exception takes priority, and the response and body are not read at all.
            if (exception != null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Error.fromException(exception));
                    }
                };
            } else {
                try {
                    long code = response.m();
                    // The body is parsed before the status is checked so an error response can
                    // still give a structured error, and a parse failure at any status is caught
                    // below.
                    final Map map = JsonUtil.parse(body);

                    if (code != 200) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // For example, status 404 with a JSON body gives
                                // Error.fromMap(404, map), while a body that parses to null falls
                                // back to the HTTP response.
                                final Error error = map != null ? Error.fromMap(code, map) : Error.fromHttpError(response);
                                callback.onError(error);
                            }
                        };
                    } else {
                        runnable = new SuccessNotifier(map);
                    }
                } catch (Exception e) {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Error.fromException(e));
                        }
                    };
                }
            }

            // Each branch above sets exactly one runnable, so the callback gets one notification
            // per response.
            RunUtil.dispatch(runnable);
        }
    }
}
