/*
 * As in Video, time and url are typed Any and need a check or cast.
 */
package com.pribelix.driftingbottle.been.topic.detail

data class Voice(
    val time: Any,
    val url: Any
)
