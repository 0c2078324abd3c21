package com.pribelix.driftingbottle.been.message

//消息查看最新 消息
data class NewTopicUnRead(
    val code: Int,
    val data: DataNewTopicUnRead,
    val msg: String
)
