/*
 * Data of NewTopicUnRead, holding a description, a count and a Long time.
 */
package com.pribelix.driftingbottle.been.message

data class DataNewTopicUnRead(
    val desc: String,
    val num: Int,
    val time: Long
)
