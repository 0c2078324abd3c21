/*
 * Immutable record tying a numeric chatId to one user's id, image URL and name.
 */
package com.pribelix.driftingbottle.been.me

data class DataKefu(
    val chatId: Int,
    val userId: String,
    val userImageUrl: String,
    val userName: String
)
