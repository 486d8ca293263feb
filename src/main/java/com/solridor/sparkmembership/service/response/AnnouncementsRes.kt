/*
 * Models an announcements response: error data, a message, a timestamp, and a list of announcement
 * strings.
 */
package com.solridor.sparkmembership.service.response

import androidx.annotation.Keep

@Keep
data class AnnouncementsRes(
    val error: Any,
    val hasErrors: Boolean,
    val message: Any,
    val result: Result,
    val timeStamp: String
) {
    @Keep
    data class Result(
        val announcement: List<String>
    )
}
