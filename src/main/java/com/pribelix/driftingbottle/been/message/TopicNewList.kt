/*
 * Pairs an integer code and a msg string with a mutable ArrayList of DataTopicNewList entries.
 */
package com.pribelix.driftingbottle.been.message

import java.util.ArrayList

data class TopicNewList(
    val code: Int,
    val data: ArrayList<DataTopicNewList>,
    val msg: String
)
