package com.pribelix.driftingbottle.been.config

//config
data class ConfigData(
    val isHw: Int,
    val isXiaomi: Int,
    val isOppo: Int,
    val isVivo: Int,
    val isRongyao: Int,
    val isOther: Int,
    val isKaipingAd: Int,
    val isKaipingAdMode: Int,
    val isBottleAdVideo: Int,
    val isBottleAdVideoMode: Int,
    val isAppUpdate: Int,
    val maxBottleUp: Int,
    val maxBottleThrow: Int,
    val maxTopic: Int
)
