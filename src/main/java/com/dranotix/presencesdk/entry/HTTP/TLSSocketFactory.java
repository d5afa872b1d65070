package com.dranotix.presencesdk.entry.HTTP;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;
    // Control-flow counters; evenCounter always holds an even value and oddCounter an odd one.
    private static int evenCounter;
    private static int oddCounter = 1;
    private static int charOffset = 31;


    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(decodeString(1, new char[]{'\u0003', '\u0002', '\ufffb'}, 112, 3, true).intern());
        int step = oddCounter + 27;
        evenCounter = step % 128;
        SecureRandom secureRandom;
        try {
            secureRandom = (SecureRandom) Class.forName("java.security.SecureRandom").getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        context.init(null, null, secureRandom);
        this.delegate = context.getSocketFactory();
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int step2 = oddCounter + 77;
        evenCounter = step2 % 128;
        int parity = step2 % 2;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        int step = oddCounter + 57;
        evenCounter = step % 128;
        int parity = step % 2;
        String[] strings = this.delegate.getDefaultCipherSuites();
        int step2 = evenCounter + 79;
        oddCounter = step2 % 128;
        int parity2 = step2 % 2;
        return strings;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int step = evenCounter + 109;
        oddCounter = step % 128;
        int parity = step % 2;
        String[] strings = this.delegate.getSupportedCipherSuites();
        int step2 = evenCounter + 99;
        oddCounter = step2 % 128;
        int parity2 = step2 % 2;
        return strings;
    }

    @Override
    public Socket createSocket() throws IOException {
        int step = oddCounter + 5;
        evenCounter = step % 128;
        int parity = step % 2;
        Socket socket;
        try {
            socket = enableTlsProtocols(this.delegate.createSocket());
        } catch (Exception e) {
            throw e;
        }
        int step2 = oddCounter + 111;
        evenCounter = step2 % 128;
        int parity2 = step2 % 2;
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        int step = oddCounter + 109;
        evenCounter = step % 128;
        int parity = step % 2;
        Socket socketEnableTlsProtocols = enableTlsProtocols(this.delegate.createSocket(s, host, port, autoClose));
        int step2 = oddCounter + 75;
        evenCounter = step2 % 128;
        int parity2 = step2 % 2;
        return socketEnableTlsProtocols;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        int step = evenCounter + 85;
        oddCounter = step % 128;
        int parity = step % 2;
        Socket socket = enableTlsProtocols(this.delegate.createSocket(host, port));
        int step2 = oddCounter + 81;
        evenCounter = step2 % 128;
        if (step2 % 2 == 0) {
            return socket;
        }
        int length = ((Object[]) null).length;
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        int step = evenCounter + 25;
        oddCounter = step % 128;
        int parity = step % 2;
        Socket socket = enableTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
        int step2 = evenCounter + 101;
        oddCounter = step2 % 128;
        int parity2 = step2 % 2;
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        int step = evenCounter + 83;
        oddCounter = step % 128;
        int parity = step % 2;
        Socket socket = enableTlsProtocols(this.delegate.createSocket(host, port));
        int step2 = oddCounter + 1;
        evenCounter = step2 % 128;
        if (step2 % 2 != 0) {
            ((TLSSocketFactory) null).superHashCode();
            return socket;
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        int step = oddCounter + 123;
        evenCounter = step % 128;
        Socket socket = enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
        if (step % 2 != 0) {
            int quotient = 67 / 0;
        }
        int step2 = oddCounter + 35;
        evenCounter = step2 % 128;
        if (step2 % 2 == 0) {
            return socket;
        }
        int length = ((Object[]) null).length;
        return socket;
    }

    private Socket enableTlsProtocols(Socket socket) {
        if (socket == null) {
            return socket;
        }
        int step = evenCounter + 13;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            boolean isSslSocket = socket instanceof SSLSocket;
            int quotient = 34 / 0;
            if (!isSslSocket) {
                return socket;
            }
        } else if (!(socket instanceof SSLSocket)) {
            return socket;
        }
        int step2 = oddCounter + 89;
        evenCounter = step2 % 128;
        if (step2 % 2 != 0) {
            String[] strArr = new String[5];
            strArr[1] = "TLSv1.1";
            strArr[1] = "TLSv1.2";
            ((SSLSocket) socket).setEnabledProtocols(strArr);
            return socket;
        }
        ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        return socket;
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decodeString(int rotation, char[] encoded, int shift, int length, boolean reverse) {
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (encoded[index] + shift);
            decoded[index] -= charOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
            int step = oddCounter + 121;
            evenCounter = step % 128;
            int parity = step % 2;
        }
        char[] result;
        if (reverse) {
            int step = evenCounter + 87;
            oddCounter = step % 128;
            int parity = step % 2;
            result = new char[length];
            int index = 0;
            while (index < length) {
                int loopStep = evenCounter + 75;
                oddCounter = loopStep % 128;
                if (loopStep % 2 == 0) {
                    result[index] = decoded[length % index << 0];
                    index += 7;
                    continue;
                }
                result[index] = decoded[length - index - 1];
                index++;
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
