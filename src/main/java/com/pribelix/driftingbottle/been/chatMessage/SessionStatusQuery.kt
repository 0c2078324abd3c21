/*
 * Wraps one DataSessionStatusQuery payload with an integer code and a message, in the same shape
 * as ChatFromBottle.
 */
package com.pribelix.driftingbottle.been.chatMessage

data class SessionStatusQuery(
    val code: Int,
    val data: DataSessionStatusQuery,
    val msg: String
)
