/*
 * Holds two URLs for one image, an origin one and a small one.
 */
package com.pribelix.driftingbottle.been.chatMessage.session

data class image(
    val originUrl: String,
    val smallUrl: String
)
