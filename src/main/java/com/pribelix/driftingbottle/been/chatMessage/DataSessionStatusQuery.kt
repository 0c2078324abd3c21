/*
 * Holds two integer status codes, myStatus and status, with no rules on their values.
 */
package com.pribelix.driftingbottle.been.chatMessage

data class DataSessionStatusQuery(
    val myStatus: Int,
    val status: Int
)
