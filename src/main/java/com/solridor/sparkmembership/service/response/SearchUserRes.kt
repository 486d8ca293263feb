/*
 * Holds a user search response, with Gson mapping the JSON "result" key onto the user list inside
 * the error and timestamp envelope.
 */
package com.solridor.sparkmembership.service.response

import androidx.annotation.Keep

import com.solridor.sparkmembership.entity.UserEntity
import com.google.gson.annotations.SerializedName

@Keep
data class SearchUserRes(
    val error: Any,
    val hasErrors: Boolean,
    val message: Any,
    @SerializedName("result")
    val user: List<UserEntity>,
    val timeStamp: String
)
