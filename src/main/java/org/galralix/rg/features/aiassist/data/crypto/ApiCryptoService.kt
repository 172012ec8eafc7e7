/*
 * Encrypts and decrypts byte payloads with AES-GCM under a key hashed from a shared string, and
 * exchanges the result as Base64. encrypt prepends a fresh random IV to the cipher output; decrypt
 * reverses those steps. Both methods check the enabled flag first, and the key exists only when
 * that flag is set.
 */
package org.galralix.rg.features.aiassist.data.crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM symmetric encryption. Payloads are encrypted and decrypted
 * with a SHA-256 key derived from [secret].
 *
 * Wire format:
 *   [12-byte IV] || [ciphertext || 16-byte GCM tag] → base64
 *
 * JCA's `AES/GCM/NoPadding` produces ciphertext || tag appended in
 * that order, so we just prepend the IV and feed the result to Base64.
 */
class ApiCryptoService(
    private val secret: String = "test_secret",
    private val enabled: Boolean = true
) {
    val isEnabled: Boolean get() = enabled

    /**
     * SHA-256 yields 32 bytes, so this is an AES-256 key, and the same secret string always gives
     * the same key, so both ends must share it.
     */
    private val key: SecretKey? = if (enabled) {
        SecretKeySpec(sha256(secret), "AES")
    } else null

    fun encrypt(payload: ByteArray): ByteArray {
        check(enabled) { "Crypto is disabled" }
        val k = key ?: throw IllegalArgumentException("Key is not initialized")
        // Each call draws a new random 12-byte IV, since GCM must not reuse an IV under one key.
        // The IV travels in the output, so decrypt keeps no state.
        val iv = ByteArray(IV_LENGTH_BYTES).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.ENCRYPT_MODE, k, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        val ciphertextWithTag = cipher.doFinal(payload)
        val combined = ByteArray(iv.size + ciphertextWithTag.size).apply {
            System.arraycopy(iv, 0, this, 0, iv.size)
            System.arraycopy(ciphertextWithTag, 0, this, iv.size, ciphertextWithTag.size)
        }
        return Base64.encode(combined, Base64.NO_WRAP)
    }

    fun decrypt(payload: ByteArray): ByteArray {
        check(enabled) { "Crypto is disabled" }
        val k = key ?: throw IllegalArgumentException("Key is not initialized")
        val raw = Base64.decode(payload, Base64.NO_WRAP)
        // Accepts only input longer than 28 decoded bytes (the 12-byte IV plus the 16-byte tag),
        // so the shortest accepted input is 29 bytes.
        require(raw.size > IV_LENGTH_BYTES + TAG_LENGTH_BYTES) {
            "Payload too short: ${raw.size} bytes (minimum ${IV_LENGTH_BYTES + TAG_LENGTH_BYTES + 1})"
        }
        val iv = raw.copyOfRange(0, IV_LENGTH_BYTES)
        val ciphertextWithTag = raw.copyOfRange(IV_LENGTH_BYTES, raw.size)
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.DECRYPT_MODE, k, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        // doFinal checks the GCM tag and throws if the key, IV or bytes do not match, so altered
        // data yields an exception rather than plaintext.
        return cipher.doFinal(ciphertextWithTag)
    }

    private fun sha256(input: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray(StandardCharsets.UTF_8))

    companion object {
        private const val CIPHER = "AES/GCM/NoPadding"
        private const val IV_LENGTH_BYTES = 12
        private const val TAG_LENGTH_BYTES = 16
        // Must equal TAG_LENGTH_BYTES times 8, because GCMParameterSpec takes bits while the
        // length check in decrypt counts bytes.
        private const val TAG_LENGTH_BITS = 128
    }
}
