package app.payment

import java.security.KeyStore

/** The Android key store holding one key pair per saved card (alias = the card's identifier). */
class KeyStoreManager {
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
}
