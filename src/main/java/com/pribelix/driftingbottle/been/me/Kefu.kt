/*
 * Immutable envelope holding a numeric code, a msg string and a DataKefu payload.
 */
package com.pribelix.driftingbottle.been.me

data class Kefu(
        val code: Int,
        val `data`: DataKefu,
        val msg: String
)
