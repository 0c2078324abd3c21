/*
 * Envelope of an integer code, msg text and a Data payload; data-class equality compares all
 * three.
 */
package com.pribelix.driftingbottle.been.me

data class TTreeAndTimeBottle(
        val code: Int,
        val `data`: Data,
        val msg: String
)
