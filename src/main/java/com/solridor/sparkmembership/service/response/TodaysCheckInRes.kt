/*
 * Holds a response envelope whose result is a single plain string.
 */
package com.solridor.sparkmembership.service.response

import androidx.annotation.Keep

@Keep
data class TodaysCheckInRes(
    val error: Any,
    val hasErrors: Boolean,
    val message: Any,
    val result: String,
    val timeStamp: String
)
