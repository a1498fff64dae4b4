/*
 * Persists a Properties set to a private app file and reads it back, swallowing every I/O failure.
 * saveProperties reports success with a boolean. loadProperties always returns a Properties
 * object, which is empty when the file can't be opened.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesFiles {

    public static synchronized boolean saveProperties(Context context, Properties props, String file){
        boolean saved = false;
        OutputStream out = null;
        try {
            // MODE_PRIVATE replaces any existing contents, so every save writes the whole set
            // afresh.
            out = context.openFileOutput(file, Context.MODE_PRIVATE);
            if(out != null){
                props.store(out, null);
                saved = true;
            }
        } catch (Throwable ig) {
        } finally {
            if(out != null){
                try {
                    out.close();
                } catch (Throwable ig) { }
            }
        }
        return saved;
    }

    public static Properties loadProperties(Context context, String file){
        InputStream in = null;
        Properties props = new Properties();
        try {
            in = context.openFileInput(file);
            if(in != null){
                props.load(in);
            }
        } catch (Throwable ig){
        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (Throwable ig) { }
            }
        }
        return props;
    }
}
