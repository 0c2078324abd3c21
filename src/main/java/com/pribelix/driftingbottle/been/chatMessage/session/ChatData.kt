/*
 * Holds one chat message with its sender details, timestamp, integer type codes, text content and
 * nested image, audio and video records.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

/**
 * Only direction is declared var, so it can be reassigned after construction.
 */
data class ChatData(
        val id: Int,
        val chatId: Int,
        val userId: String,
        val name: String,
        val headUrl: String,
        val remarkName: Any,
        val timeSec: Long,
        val chatType: Int,
        val bottleSendUserId: String,
        var direction: Int,
        val type: Int,
        val content: String,
        val image: image,
        val audio: audio,
        val video: video
)
