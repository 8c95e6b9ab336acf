package jp.co.valvilio.rakukatsu.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import app.model.SecureStorage
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.SeniorStubServer
import java.io.InputStream
import java.io.OutputStream
import java.io.UncheckedIOException
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The back-end stand-in for tests: started once per JVM on the port that the proxy settings of the
 * test run name (stub.port), put back to its seed before each test and set up through its admin
 * endpoints, which are reached directly, not through the proxy.
 */
object Stub {
    private val port: Int = Integer.getInteger("stub.port", 18443)

    @Synchronized
    fun start() {
        try {
            SeniorStubServer.start(port)
        } catch (e: UncheckedIOException) {
            // already bound: a Robolectric sandbox of this JVM (its own copy of this class) started it
        }
        admin("reset", "{}")
    }

    fun admin(path: String, json: String) {
        adminJson(path, json)
    }

    /** Like [admin], and returns the stub's JSON answer (e.g. the tokens of "token", the PIN of "sms-pin"). */
    fun adminJson(path: String, json: String): JSONObject {
        val connection = URL("http://127.0.0.1:$port/__admin/$path").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200) { "admin $path: ${connection.responseCode}" }
        val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        connection.disconnect()
        return JSONObject(body)
    }

    /**
     * Logs in as the stub user keyed by [token]: the app's SecureStorage keeps it as the session
     * secret that its interceptors send. Robolectric has no AndroidKeyStore, so a minimal provider of
     * that name (AES keys kept in memory) stands in for the device's key store first.
     */
    fun logIn(token: String) {
        useTestKeyStore()
        GlobalContext.get().get<SecureStorage>().setSecret(token)
    }

    /** Puts the in-memory AndroidKeyStore stand-in in place, for flows that store the secret or an ephemeral key themselves. */
    fun useTestKeyStore() {
        // one per JVM: a SecureStorage made earlier in the run keeps the key store it loaded
        if (Security.getProvider(TestKeyStore.name) == null) Security.addProvider(TestKeyStore())
    }

    /**
     * Creates the manifest's SDK start-up providers (all but the androidx ones) as the host does at
     * process start; Robolectric creates the Application but not them. SDKs that read the device
     * (the login SDK's token request) need them.
     */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
        for (info in providers.filter { !it.name.startsWith("androidx.") }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /** Runs the main looper until [done] holds, for work that finishes on other threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}

/**
 * In-memory stand-in for the platform's AndroidKeyStore provider: AES key and EC key pair generation
 * by alias and look-up.
 */
private class TestKeyStore : Provider(name, "1.0", "test stand-in for AndroidKeyStore") {

    init {
        putService(object : Service(this, "KeyStore", name, "KeyStoreSpi", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", "KeyGeneratorSpi", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator()
        })
        putService(object : Service(this, "KeyPairGenerator", "EC", "KeyPairGeneratorSpi", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = PairGenerator()
        })
    }

    inner class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey().also { secrets[alias] = it }
    }

    inner class PairGenerator : KeyPairGeneratorSpi() {
        private var alias = ""
        override fun initialize(keysize: Int, random: SecureRandom?) {}
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("EC", "SunEC").apply { initialize(256) }.generateKeyPair().also { pairs[alias] = it }
    }

    /** Stands in for the self-signed certificate the platform makes for a generated pair: it only carries the public key. */
    class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey(): PublicKey = key
        override fun getEncoded(): ByteArray = throw UnsupportedOperationException()
        override fun verify(key: PublicKey?) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey?, sigProvider: String?) = throw UnsupportedOperationException()
        override fun toString(): String = "certificate of $key"
    }

    inner class Store : KeyStoreSpi() {
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            secrets[alias]?.let { KeyStore.SecretKeyEntry(it) }
                ?: pairs[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(PublicKeyCertificate(it.public))) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secrets[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            secrets[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            secrets.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secrets.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in secrets
        override fun engineSize(): Int = secrets.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in secrets
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    companion object {
        const val name = "AndroidKeyStore"

        // shared by every instance, so a key store loaded before the provider was put back in place
        // still finds the keys made after
        private val secrets = HashMap<String, SecretKey>()
        private val pairs = HashMap<String, KeyPair>()
    }
}
