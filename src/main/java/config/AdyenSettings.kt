package config

import app.config.AppConfig
import com.adyen.checkout.core.api.Environment

/**
 * The Adyen client key and environment, from the remote settings ("Adyen_Client_Key",
 * "Adyen_Environment": "LIVE" or anything else for test).
 */
object AdyenSettings {

    @JvmStatic
    fun clientKey(): String = AppConfig.remoteConfig.getString("Adyen_Client_Key")

    @JvmStatic
    fun environment(): Environment =
        if (AppConfig.remoteConfig.getString("Adyen_Environment") == "LIVE") Environment.EUROPE else Environment.TEST
}
