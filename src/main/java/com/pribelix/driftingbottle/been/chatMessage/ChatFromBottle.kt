/*
 * Wraps one DataChatFromBottle payload with an integer code and a message string; every property
 * is non-nullable.
 */
package com.pribelix.driftingbottle.been.chatMessage

data class ChatFromBottle(
    val code: Int,
    val data: DataChatFromBottle,
    val msg: String
)
