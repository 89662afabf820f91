package com.hjq.http.exception;

import com.hjq.http.model2.HttpData;

/**
 * The server answered, but not with success; the answer is kept.
 */
public final class ResultException extends HttpException {

    private final HttpData<?> httpData;

    public ResultException(String message, HttpData<?> httpData) {
        super(message);
        this.httpData = httpData;
    }

    public HttpData<?> getHttpData() {
        return httpData;
    }
}
