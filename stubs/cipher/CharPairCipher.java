// Stand-in for the string cipher of the fraud-detection SDK (com.solvolia.nudetect), whose own
// code hides its strings and is not in the tree. On purpose this decodes nothing: decrypt leaves
// the pair untouched, and no hidden value is given in plain text. The caller
// (TLSSocketFactory.decodeString) then gets no usable protocol name, so SSLContext.getInstance
// fails with NoSuchAlgorithmException, which its caller (Utils.getContentByGet) already catches.
package cipher;

public final class CharPairCipher {

    private CharPairCipher() {
    }

    public static void decrypt(char[] pair, char k1, char k2, char k3, char k4) {
        // decodes nothing: the pair stays as it is
    }
}
