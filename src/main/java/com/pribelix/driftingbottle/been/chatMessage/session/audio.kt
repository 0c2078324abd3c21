/*
 * Pairs an audio URL with its time, which is kept as a string.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

data class audio(
    val audioUrl: String,
    val time: String
)
