/*
 * Stores one string per preference entry in encrypted form, together with the key needed to read
 * it back, in a private SharedPreferences file. savePrefs makes a new key, encrypts the value with
 * it and the package name, and writes the ByteCodec-encoded key under timestampName beside the
 * ciphertext under valueName. loadPrefs reverses this with the same names and package name.
 * Neither method throws: failures become defaultValue or false.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.ByteCodec;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

public class SecurePrefs {

    /**
     * Returns defaultValue when the file, either entry, the decoded key or the decrypted text is
     * missing, or when the decrypted text trims to empty. Otherwise it returns the trimmed
     * plaintext.
     */
    public static String loadPrefs(Context context, String keyName, String valueName, String timestampName, String defaultValue) {
        String value = defaultValue;
        try {
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);
                if (prefs != null) {
                    String data = prefs.getString(valueName, null);
                    if (data != null) {
                        String key = prefs.getString(timestampName, null);
                        if (key != null) {
                            byte[] tek = ByteCodec.decode(key.getBytes());
                            if(tek != null) {
                                String tmp = CipherUtils.decrypt(data, context.getPackageName(), tek);
                                if (tmp != null) {
                                    tmp = tmp.trim();
                                    if (tmp.length() > 0) {
                                        value = tmp;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Throwable ig){
        }
        return value;
    }

    // Encrypts the value with a freshly generated key and stores the encoded key next to it.
    public static boolean savePrefs(Context context, String keyName, String valueName, String value, String timestampName) {
        boolean written = false;
        try {
            // A null or empty value is never written, so loadPrefs on those names keeps returning
            // the previously stored value or its default.
            if (context != null && value != null && value.length() != 0) {
                String packageName = context.getPackageName();
                byte[] key = CipherUtils.newKey();
                String keyValue = new String(ByteCodec.encode(key));
                String encryptedValue = CipherUtils.encrypt(value, packageName, key);
                if (encryptedValue != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences(keyName, Context.MODE_PRIVATE).edit();
                    editor.putString(timestampName, keyValue);
                    editor.putString(valueName, encryptedValue);
                    // Both entries go through one editor, so the new key and its ciphertext
                    // replace the old pair in the same commit. written reports commit's result.
                    written = editor.commit();
                }
            }
        } catch (Throwable ig) {
        }
        return written;
    }
}
