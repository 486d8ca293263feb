/*
 * Holds a login response: an envelope with an error flag, message and timestamp around a Result
 * that carries the token, location details, user id and logo.
 */
package com.solridor.sparkmembership.service.response

import androidx.annotation.Keep

import com.solridor.android.entities.TokenEntity

@Keep
data class LoginRes(
    val error: Any,
    val hasErrors: Boolean,
    val message: Any,
    val result: Result,
    val timeStamp: String
) {
    /**
     * Reassigning these var fields (announcement, password, pin and the flags) changes this object
     * after it is created; pin and the flags get their defaults only when built directly in
     * Kotlin.
     */
    @Keep
    data class Result(
        var announcement: List<String>,
        val dateFormat: String,
        val locationId: Int,
        val locationName: Any,
        val logo: String,
        val token: TokenEntity,
        val userId: Int,
        var password: String?,
        var pin: String? = null,
        var allowDuplicates: Boolean = false,
        var onlyAssignRosters: Boolean = false,
        var returnMemberships: Boolean = false,
        var allowDueToCheckIn: Boolean = false,
        var isOnlyMember: Boolean = false,
    )
}
