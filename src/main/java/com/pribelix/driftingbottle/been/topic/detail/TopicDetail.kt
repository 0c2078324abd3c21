/*
 * Wraps a single DataTopicDetail with an integer code and a msg string.
 */
package com.pribelix.driftingbottle.been.topic.detail

data class TopicDetail(
    val code: Int,
    val data: DataTopicDetail,
    val msg: String
)
