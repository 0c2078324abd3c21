/*
 * Holds one chat record: the sender's id, name and head image URL, text content, integer sex, age,
 * chatFrom and chatType codes, and empty Audio and Image objects.
 */
package com.pribelix.driftingbottle.been.chatMessage

data class DataChatFromBottle(
    val sex: Int,
    val age: Int,
    val audio: Audio,
    val chatFrom: Int,
    val chatType: Int,
    val content: String,
    val image: Image,
    val sendBottleHeadUrl: String,
    val sendBottleName: String,
    val sendBottleUserId: String
)
