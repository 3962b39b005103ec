/*
 * Exposes ad and VIP settings as read-only properties, each of whose getters asks AdsCore for its
 * key on every read and keeps no copy here. @JvmStatic lets Java callers write
 * AdConfig.getAdInterval() and the like without going through INSTANCE.
 */
package dallavan.com.photoblender.utils

import com.btbapps.core.AdsCore

/**
 * Ad and VIP settings read from remote config (defaults in R.xml.remote_config_defaults).
 */
object AdConfig {

    @JvmStatic
    val forceAdInterval: Long
        get() = AdsCore.getLong("force_ad_interval", 30)

    @JvmStatic
    val adInterval: Long
        get() = AdsCore.getLong("ad_interval", 30)

    @JvmStatic
    val extraAdInterval: Long
        get() = AdsCore.getLong("extra_ad_interval", 0)

    @JvmStatic
    val isUseCollapsibleBanner: Boolean
        get() = AdsCore.getBoolean("use_collapsible_banner", false)

    @JvmStatic
    val isStartUpAds: Boolean
        get() = AdsCore.getBoolean("is_start_up_ads", true)

    @JvmStatic
    val isShowNativeAdStartup: Boolean
        get() = AdsCore.getBoolean("is_show_native_ad_startup", true)

    @JvmStatic
    val isForceBuyVip: Boolean
        get() = AdsCore.getBoolean("is_force_buy_vip", false)
}
