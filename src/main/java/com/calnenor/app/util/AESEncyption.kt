package com.calnenor.app.util

import android.content.Context
import android.util.Base64
import com.calnenor.app.UpstreamApp
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM for values kept in preferences. The 256-bit key is made at random on first use and kept
 * Base64 in the app's own private preferences file. A cipher text is Base64 of the 12-byte IV
 * followed by the encrypted bytes and the tag. decrypt gives "" for "" and for anything it cannot
 * decrypt, so stored data never makes it throw.
 */
object AESEncyption {

    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val KEY_SIZE = 256
    private const val IV_SIZE = 12
    private const val TAG_SIZE = 128
    private const val PREF_NAME = "AESEncyption"
    private const val KEY_SECRET = "secret_key"

    private val secretKey: SecretKey by lazy {
        val preferences = UpstreamApp.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val stored = preferences.getString(KEY_SECRET, null)
        if (stored.isNullOrEmpty()) {
            val key = KeyGenerator.getInstance(ALGORITHM).apply { init(KEY_SIZE) }.generateKey()
            preferences.edit()
                .putString(KEY_SECRET, Base64.encodeToString(key.encoded, Base64.NO_WRAP))
                .commit()
            key
        } else {
            SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), ALGORITHM)
        }
    }

    fun encrypt(plain: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_SIZE, iv))
        val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    fun decrypt(cipher: String): String {
        if (cipher.isEmpty()) return ""
        return try {
            val bytes = Base64.decode(cipher, Base64.NO_WRAP)
            val aes = Cipher.getInstance(TRANSFORMATION)
            aes.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_SIZE, bytes, 0, IV_SIZE))
            String(aes.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}
