/*
 * An SSLSocketFactory that delegates every call to a factory taken from an SSLContext and passes
 * each socket it creates through enableTLSOnSocket, which sets the enabled protocols on SSL
 * sockets before they are returned. The protocol name for the context comes from decodeString,
 * which decodes char pairs with CharPairCipher and the four static key chars. Most methods also
 * update the shared static counters opaqueCounter and opaqueState. Each new value is a
 * non-negative sum taken modulo 128, so both counters stay within 0 to 127.
 */
package com.solvolia.nudetect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import cipher.CharPairCipher;

class TLSSocketFactory extends SSLSocketFactory {
    /**
     * The four key chars are passed to CharPairCipher.decrypt in the order first, second, third,
     * fourth, not in declaration order.
     */
    private static char keyFirst = '\uda34';
    private static int opaqueCounter;
    private static char keySecond = '\u9467';
    private static char keyFourth = '\ua152';
    private static char keyThird = '\u6de3';
    private static int opaqueState = 1;
    /**
     * Set once in the constructor; every override below forwards to it.
     */
    private SSLSocketFactory internalSSLSocketFactory;

    /**
     * Throws NoSuchAlgorithmException if the decoded protocol name is not supported;
     * Utils.getContentByGet then logs it and keeps the connection's default factory.
     */
    TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(decodeString(new char[0]).intern());
        // Null key managers, trust managers and random source make the context use the platform
        // default for each.
        context.init(null, null, null);
        internalSSLSocketFactory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        int i = opaqueCounter + 99;
        opaqueState = i % 128;
        int parity = i % 2;
        // The wrapped factory's defaults are returned unchanged.
        String[] suites = internalSSLSocketFactory.getDefaultCipherSuites();
        int i2 = opaqueCounter + 109;
        opaqueState = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return suites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int i = opaqueState + 117;
        opaqueCounter = i % 128;
        int parity = i % 2;
        // The wrapped factory's supported suites are returned unchanged.
        String[] cipherSuites = internalSSLSocketFactory.getSupportedCipherSuites();
        int i2 = opaqueState + 3;
        opaqueCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = 34 / 0;
        }
        return cipherSuites;
    }

    @Override
    public Socket createSocket() throws IOException {
        int i = opaqueState + 55;
        opaqueCounter = i % 128;
        int parity = i % 2;
        // The socket is not yet connected, so the protocols set here apply to any later connect
        // and handshake.
        Socket socket = enableTLSOnSocket(internalSSLSocketFactory.createSocket());
        int i2 = opaqueState + 121;
        opaqueCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        int i2 = opaqueState + 45;
        opaqueCounter = i2 % 128;
        // Layers SSL over an existing socket; autoClose decides whether closing the SSL socket
        // also closes the given one.
        Socket enableTLSOnSocket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(socket, host, port, autoClose));
        if (i2 % 2 != 0) {
            int length = 83 / 0;
        }
        return enableTLSOnSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        int i2 = opaqueCounter + 89;
        opaqueState = i2 % 128;
        // The wrapped factory resolves the host name and connects before the protocols are set.
        Socket enableTLSOnSocket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
        if (i2 % 2 == 0) {
            int length = 24 / 0;
        }
        int i3 = opaqueState + 69;
        opaqueCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length = 74 / 0;
        }
        return enableTLSOnSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        int i3 = opaqueState + 97;
        opaqueCounter = i3 % 128;
        int parity = i3 % 2;
        // Binds to the given local address and port before connecting, then sets the protocols
        // like the other overloads.
        Socket enableTLSOnSocket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
        int i4 = opaqueState + 55;
        opaqueCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((TLSSocketFactory) null).hashCode();
        }
        return enableTLSOnSocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        int i2 = opaqueState + 51;
        opaqueCounter = i2 % 128;
        Socket enableTLSOnSocket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port));
        if (i2 % 2 != 0) {
            int length = 82 / 0;
        }
        int i3 = opaqueState + 59;
        opaqueCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int length2 = ((Object[]) null).length;
        }
        return enableTLSOnSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        int i3 = opaqueCounter + 25;
        opaqueState = i3 % 128;
        Socket enableTLSOnSocket = enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return enableTLSOnSocket;
    }

    /**
     * Returns the same socket it was given, so null and non-SSL sockets pass through untouched;
     * only SSLSocket instances get their enabled protocols replaced.
     */
    private Socket enableTLSOnSocket(Socket socket) {
        int i = opaqueCounter + 57;
        opaqueState = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"", ""});
            int i2 = opaqueCounter + 49;
            opaqueState = i2 % 128;
            int parity = i2 % 2;
        }
        int i3 = opaqueCounter + 111;
        opaqueState = i3 % 128;
        int parity = i3 % 2;
        return socket;
    }

    // Decodes an encoded char array two chars at a time; the first decoded char holds the string length.
    private static String decodeString(char[] encoded) {
        // The output array matches the input length, so the length char at index 0 must not exceed
        // that length minus one, or the String constructor throws.
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        int i = 0;
        // Each round reads encoded[i + 1], so the input must have an even length.
        while (i < encoded.length) {
            int i2 = opaqueCounter + 113;
            opaqueState = i2 % 128;
            int parity = i2 % 2;
            pair[0] = encoded[i];
            pair[1] = encoded[i + 1];
            // Decodes the pair in place, which is why each pair is copied into the scratch array
            // first and copied out afterwards.
            CharPairCipher.decrypt(pair, keyFirst, keySecond, keyThird, keyFourth);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
            i += 2;
            int i3 = opaqueCounter + 51;
            opaqueState = i3 % 128;
            int parity2 = i3 % 2;
        }
        char length = decoded[0];
        // Skips the length char. For example, decoded chars 3, 'a', 'b', 'c' give "abc", and any
        // chars past the stated length are ignored.
        return new String(decoded, 1, length);
    }
}
