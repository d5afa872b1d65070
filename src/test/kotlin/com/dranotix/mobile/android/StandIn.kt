package com.dranotix.mobile.android

import com.dranotix.voltron.SavedProperties
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * The stand-in server of the start (stubs/server/server.py, its service modules and data) on a
 * free port, named by the JVM's proxy settings: it answers a CONNECT to a host that it serves over
 * TLS with tls/server.pem, whose authority is the tests' trust store (pom.xml). The system
 * properties that it sets are restored by [stop]. Started before Robolectric creates the
 * Application (in a @BeforeClass), the clients that the program builds see the proxy from the first.
 */
internal object StandIn {
    private val log = File("target/stand-in-test-server.log").absoluteFile
    private val properties = SavedProperties()
    private var server: Process? = null

    /** host + path of each request that the server answered, in order (from its log). */
    val requested: List<String>
        get() = if (!log.isFile) listOf() else log.readLines().mapNotNull {
            Regex("stand-in server: [A-Z]+ (\\S+) ([^ ?]+)\\S* -> \\d+").find(it)?.let { m -> m.groupValues[1] + m.groupValues[2] }
        }

    fun start() {
        val port = ServerSocket(0).use { it.localPort }
        log.parentFile.mkdirs()
        server = ProcessBuilder("python3", "stubs/server/server.py", port.toString())
            .redirectErrorStream(true).redirectOutput(log).start()
        val end = System.currentTimeMillis() + 15_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(server!!.isAlive && System.currentTimeMillis() < end) { "the stand-in server did not start: ${log.readText()}" }
            Thread.sleep(100)
        }
        properties.proxyHttps("127.0.0.1", port)
        properties.set("http.proxyHost", "127.0.0.1")
        properties.set("http.proxyPort", port.toString())
    }

    fun stop() {
        properties.restore()
        server?.destroy()
        server?.waitFor()
        server = null
    }
}
