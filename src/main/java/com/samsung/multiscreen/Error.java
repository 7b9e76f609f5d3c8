package com.samsung.multiscreen;

import java.util.Map;

import lombok.Data;
import lombok.NonNull;

@Data
public class Error {

    private final long code;
    private final String name;
    private final String message;

    /**
     * Create an {@link Error} instance based on the provided information
     *
     * @param code the error code or -1
     * @param name the error name (e.g. 'http error', 'error')
     * @param message the error message
     * @return a new {@link Error} instance
     */
    static Error of(long code, @NonNull String name, @NonNull String message) {
        return new Error(code, name, message);
    }

    /**
     * Create an {@link Error} instance based on the provided information
     *
     * @param code the error code or -1
     * @param errorInfo the error info with 'name' and 'message' fields
     * @return a new {@link Error} instance
     */
    static Error fromMap(long code, @NonNull Map<String, Object> errorInfo) {
        // A missing name falls back to "error". The message may still be null.
        String name = (String) errorInfo.get("name");
        if (name == null)
            name = "error";
        final String message = (String) errorInfo.get("message");
        return new Error(code, name, message);
    }

    static Error fromHttpError(@NonNull com.koushikdutta.async.http.AsyncHttpResponse exception) {
        return new Error(exception.code(), "http error", exception.message());
    }

    /**
     * Create an {@link Error} instance based on the provided Exception
     *
     * @param exception the exception
     * @return a new {@link Error} instance
     */
    static Error fromException(@NonNull Exception exception) {
        // -1 marks "no code". The exception's message may be null here.
        return new Error(-1, "error", exception.getMessage());
    }

    /**
     * Create an {@link Error} instance based on the provided message
     *
     * @param message the error message
     * @return a new {@link Error} instance
     */
    static Error fromMessage(String message) {
        // Goes through of(), so a null message throws here, unlike fromException.
        return Error.of(-1, "error", message);
    }

    private Error(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }
}
