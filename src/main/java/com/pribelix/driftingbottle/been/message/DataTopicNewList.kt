/*
 * Holds one topic list item; topicId, topicAuthor, evaFirstId and evaSecondId are Int, while
 * userId is a String.
 */
package com.pribelix.driftingbottle.been.message

data class DataTopicNewList(
        val desc: String,
        val evaFirstId: Int,
        val evaSecondId: Int,
        val headImage: String,
        val time: String,
        val topicAuthor: Int,
        val topicId: Int,
        val topicImage: String,
        val userId: String,
        val userName: String
)
