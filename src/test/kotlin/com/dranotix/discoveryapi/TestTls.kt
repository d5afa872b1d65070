package com.dranotix.discoveryapi

import com.dranotix.voltron.TunnelServer
import javax.net.ssl.SSLSocketFactory

/**
 * The client builds "https://<host>/" base URLs, so the mock server speaks TLS with the stand-in
 * server's localhost certificate (stubs/server/tls), whose authority the tests' JVM trusts (pom.xml).
 */
internal object TestTls {
    val serverSocketFactory: SSLSocketFactory by lazy { TunnelServer.tls().socketFactory }
}
