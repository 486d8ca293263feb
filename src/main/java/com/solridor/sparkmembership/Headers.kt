package com.solridor.sparkmembership

import com.solridor.sparkmembership.config.AppConfig

/** Headers of the kiosk API calls. */
object Headers {

    fun getHeader(): HashMap<String, String> = hashMapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json"
    )

    /** The plain headers plus the stored session token, once there is one. */
    fun getHeaderWithToken(): HashMap<String, String> {
        val headers = getHeader()
        AppConfig.getInstance().token?.let { headers["Authorization"] = "Bearer $it" }
        return headers
    }
}
