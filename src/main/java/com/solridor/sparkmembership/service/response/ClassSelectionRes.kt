/*
 * Models a class-selection response with error fields, a message and a timestamp, whose result is
 * a ClassSelectionEntity; the nested types describe memberships, rosters and class counts since
 * the last exam.
 */
package com.solridor.sparkmembership.service.response

import androidx.annotation.Keep
import com.solridor.sparkmembership.entity.ClassSelectionEntity

@Keep
data class ClassSelectionRes(
    val error: Any,
    val hasErrors: Boolean,
    val message: Any,
    val result: ClassSelectionEntity,
    val timeStamp: String
) {
    @Keep
    data class ResultType (
        val abort: Boolean,
        val birthdayMessage: String,
        val classesSinceLastExam: List<ClassesSinceLastExam>,
        val memberships: List<Membership>,
        val needToSeeMessage: String,
        val picture: String,
        val rosters: List<Roster>,
        val result: String
    )

    @Keep
    data class ClassesSinceLastExam(
        val classCount: Int,
        val rankSystemName: String
    )

    /**
     * Each membership or roster entry carries both an attendanceID and a contactID.
     */
    @Keep
    data class Membership(
        val attendanceID: Int,
        val contactID: Int,
        val membershipID: Int,
        val membershipName: String
    )

    @Keep
    data class Roster(
        val attendanceID: Int,
        val classRosterID: Int,
        val classRosterName: String,
        val contactID: Int
    )
}
