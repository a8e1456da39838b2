/*
 * Defines only constants for the web-view code: string keys for a purchase URL, parameters, the
 * URL, the client and a message, plus two integer URL codes.
 */
package com.valroto.olympics.activies.webviewdata.utils;

public class ConstantsWebViewData {
    public static final String PURCHASE_URL = "PURCHASE_URL";


    /**
     * BASE and POST_PARAMS are plain int codes 0 and 1. They are separate from the string key
     * Params.POST_PARAMS.
     */
    public static class URL{
        public static final int BASE = 0;
        public static final int POST_PARAMS = 1;
    }

    public static class Params {
        public static final String POST_PARAMS = "post_params";
        public static final String PARAMS = "params";
        public static final String URL = "url";
        public static final String CLIENT = "client";
    }

    public static class Clients {
        public static final String PROFILE = "profile";
    }

    public static final String MESSAGE = "message";
}
