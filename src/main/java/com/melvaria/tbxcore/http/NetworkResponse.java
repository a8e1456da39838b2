/*
 * Carries one request's outcome as a type tag plus whichever payload that type fills. SUCCESS
 * fills the data, ERROR and FORBIDDEN an ApiError, REDIRECT a URL and JSON_PARSE_ERROR a message,
 * and every other field stays null. The static factories are the only way to set those payloads,
 * since the fields are private and have no setters, so an instance never changes after it is
 * returned. createFromNetworkResponse carries a response across layers by mapping only its data.
 * Boolean checks exist for some types, and the rest, such as ERROR or the timeout, are told apart
 * through getType.
 */
package com.melvaria.tbxcore.http;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

/**
 * The outcome of one request: its type, the parsed body on success, the parsed error body on an
 * error, or the Location of a redirect. Written in Java because callers read isSuccess and the
 * other checks both as properties and as calls.
 */
public class NetworkResponse<T> {

    /**
     * UNKNOWN is made by no factory here; only the public constructor can produce it.
     */
    public enum ResponseType {
        SUCCESS,
        ERROR,
        FORBIDDEN,
        REDIRECT,
        NETWORK_ISSUES,
        NO_CONNECTION,
        JSON_PARSE_ERROR,
        SOCKET_CONNECTION_TIMEOUT,
        UNKNOWN
    }

    private final ResponseType type;
    @Nullable
    private T responseData;
    @Nullable
    private ApiError error;
    @Nullable
    private String redirectUrl;
    /**
     * Has no getter; apart from being copied by createFromNetworkResponse, it is read only by
     * toString.
     */
    @Nullable
    private String parseErrorMessage;

    public NetworkResponse(ResponseType type) {
        this.type = type;
    }

    public static <T> NetworkResponse<T> createSuccess(@Nullable T data) {
        NetworkResponse<T> response = new NetworkResponse<>(ResponseType.SUCCESS);
        response.responseData = data;
        return response;
    }

    /**
     * The error body may be null, so getError can be null even for an ERROR response.
     */
    public static <T> NetworkResponse<T> createError(@Nullable ApiError error) {
        NetworkResponse<T> response = new NetworkResponse<>(ResponseType.ERROR);
        response.error = error;
        return response;
    }

    public static <T> NetworkResponse<T> createForbidden(@Nullable ApiError error) {
        NetworkResponse<T> response = new NetworkResponse<>(ResponseType.FORBIDDEN);
        response.error = error;
        return response;
    }

    public static <T> NetworkResponse<T> createTimeout() {
        return new NetworkResponse<>(ResponseType.SOCKET_CONNECTION_TIMEOUT);
    }

    public static <T> NetworkResponse<T> createNetworkIssues() {
        return new NetworkResponse<>(ResponseType.NETWORK_ISSUES);
    }

    public static <T> NetworkResponse<T> createNoConnection() {
        return new NetworkResponse<>(ResponseType.NO_CONNECTION);
    }

    public static <T> NetworkResponse<T> createParseError(@Nullable String message) {
        NetworkResponse<T> response = new NetworkResponse<>(ResponseType.JSON_PARSE_ERROR);
        response.parseErrorMessage = message;
        return response;
    }

    public static <T> NetworkResponse<T> createRedirect(String url) {
        NetworkResponse<T> response = new NetworkResponse<>(ResponseType.REDIRECT);
        response.redirectUrl = url;
        return response;
    }

    /**
     * A 3xx without a Location header cannot be followed, so it is an error with no error body.
     */
    public static <T> NetworkResponse<T> createRedirectToNoWhere() {
        // Gives the same result as createError(null), because nothing in the instance marks it as
        // a failed redirect.
        return new NetworkResponse<>(ResponseType.ERROR);
    }

    /**
     * Keeps the type, error and redirect of the given response and maps its data, which is null
     * unless that response carried some.
     */
    public static <T, R> NetworkResponse<R> createFromNetworkResponse(NetworkResponse<T> networkResponse,
                                                                      Function1<? super T, ? extends R> map) {
        NetworkResponse<R> response = new NetworkResponse<>(networkResponse.type);
        // map runs for every type, not only SUCCESS, so it must accept null: mapping a timeout
        // response calls map(null) and keeps whatever it returns as the new data.
        response.responseData = map.invoke(networkResponse.responseData);
        response.error = networkResponse.error;
        response.redirectUrl = networkResponse.redirectUrl;
        response.parseErrorMessage = networkResponse.parseErrorMessage;
        return response;
    }

    public ResponseType getType() {
        return type;
    }

    @Nullable
    public T getResponseData() {
        return responseData;
    }

    @Nullable
    public ApiError getError() {
        return error;
    }

    @Nullable
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isSuccess() {
        return type == ResponseType.SUCCESS;
    }

    public boolean isForbidden() {
        return type == ResponseType.FORBIDDEN;
    }

    public boolean isRedirect() {
        return type == ResponseType.REDIRECT;
    }

    public boolean isNoConnection() {
        return type == ResponseType.NO_CONNECTION;
    }

    public boolean isNetworkIssues() {
        return type == ResponseType.NETWORK_ISSUES;
    }

    @Override
    public String toString() {
        // Shows the type, then the error and the parse message when present, as in
        // NetworkResponse(JSON_PARSE_ERROR, msg); the data and the redirect URL are left out.
        return "NetworkResponse(" + type + (error != null ? ", " + error : "")
                + (parseErrorMessage != null ? ", " + parseErrorMessage : "") + ")";
    }
}
