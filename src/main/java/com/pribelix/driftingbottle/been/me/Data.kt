/*
 * Immutable value holding two integer counts: timeBottle and treeHoleBottle.
 */
package com.pribelix.driftingbottle.been.me

data class Data(
    val timeBottle: Int,
    val treeHoleBottle: Int
)
