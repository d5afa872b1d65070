package com.dranotix.mobile.android.library.util;

public class EmailObfuscator
{

    public static String obfuscate(String email)
    {
        // Without "@" the whole string is the local part and nothing is appended. An empty local
        // part makes charAt throw. Example: "abc@d" gives "a...c@d".
        String emailStart = email.split("@")[0];
        char firstChar = emailStart.charAt(0);
        char lastChar = emailStart.charAt(emailStart.length() - 1);
        // Only the local part is masked; the rest of the address is kept as is
        return firstChar + "..." + lastChar + email.substring(emailStart.length());
    }

}
