package com.solridor.sparkmembership.constant;

public class AppConstant {

    /** The kiosk API's base URL, set by StudentApp before the service factory is created. */
    public static String APP_BASEURL;

    /** The base URL comes from Remote Config (SERVER_URL) rather than the built-in address. */
    public static final boolean IS_REMOTE_CONFIG_ENABLED = true;
}
