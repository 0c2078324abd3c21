/*
 * Carries one video attachment of a chat message, with every field stored as a string.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

data class video(
    val imageUrl: String, // 视频封面
    val videoUrl: String, // 视频地址
    val time: String // 视频时长
)
