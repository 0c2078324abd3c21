/*
 * Holds two picture strings, originalPic and smallPic, and is used by the topic detail data as
 * well.
 */
package com.pribelix.driftingbottle.been.topic.list

data class Imagelist(
    val originalPic: String,
    val smallPic: String
)
