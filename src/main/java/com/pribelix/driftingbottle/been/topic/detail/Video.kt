/*
 * Both image and url are typed Any, so readers must check or cast them before use.
 */
package com.pribelix.driftingbottle.been.topic.detail

data class Video(
    val image: Any,
    val url: Any
)
