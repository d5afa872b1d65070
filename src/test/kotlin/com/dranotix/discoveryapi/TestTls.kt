package com.dranotix.discoveryapi

import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * The client builds "https://<host>/" base URLs, so the mock server speaks TLS with a self-signed
 * localhost certificate (made by the JDK's keytool) that the JVM is told to trust.
 */
internal object TestTls {
    private const val PASSWORD = "changeit"

    val serverSocketFactory: SSLSocketFactory by lazy {
        val dir = File(System.getProperty("java.io.tmpdir"), "discovery-test-tls-${ProcessHandle.current().pid()}")
        dir.mkdirs()
        val store = File(dir, "localhost.p12")
        if (!store.exists()) {
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.path, "-storepass", PASSWORD, "-keypass", PASSWORD
            ).redirectErrorStream(true).start()
            check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            store.inputStream().use { load(it, PASSWORD.toCharArray()) }
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
        SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory
    }
}
