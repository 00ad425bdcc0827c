/*
 * Saves a Values object to a private app file as three text lines and loads them back into the
 * same object. Each line is a fixed eight-character prefix followed by the value. On load, the
 * first character chooses the field and substring(8) takes the value, so the prefix's remaining
 * characters are never checked. Lines may come in any order; a repeated line overwrites the
 * earlier value, and lines starting with other characters are ignored.
 */
package com.selvevel.Renju.util;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class files {
    private static final Handler handler = new Handler();

    /**
     * 设置信息的写入文档
     *
     * @param FileName 文档名称
     * @param V        值
     */
    public void saveFile(String FileName, Values V, Context context) {
        try {
            // MODE_PRIVATE replaces any existing file, so each save writes a complete new set of
            // three lines.
            OutputStreamWriter str = new OutputStreamWriter(
                    context.openFileOutput(FileName, Context.MODE_PRIVATE));

            // Each prefix, such as "Avaluse=", is exactly eight characters long, which is why
            // openFile reads values from index 8.
            str.write("Avaluse=" + String.valueOf(V.GetPoleSize()) + "\n");
            str.write("Bvaluse=" + V.GetUser1Name() + "\n");
            str.write("Cvaluse=" + V.GetUser2Name() + "\n");

            str.close();
        } catch (java.io.IOException e) {
        } catch (Throwable t) {
        }
    }

    /**
     * 读取设置文档
     *
     * @param FileName 文档名称
     * @param V        值
     */
    public void openFile(String FileName, Values V, Context context) {
        try {
            InputStream instream = context.openFileInput(FileName);
            if (instream != null) {
                // prepare the file for reading
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);

                try {
                    String line;
                    while (((line = buffreader.readLine()) != null)) {
                        char c = line.charAt(0);

                        switch (c) {
                            case 'A':
                                // For example, "Avaluse=30" gives substring "30", parsed in base
                                // 10 to a pole size of 30.
                                V.SetPoleSize(Integer.parseInt(line.substring(8), 10));
                                break;
                            case 'B':
                                // Names keep any text after the prefix unchanged, including
                                // spaces.
                                V.SetUser1Name(line.substring(8));
                                break;
                            case 'C':
                                V.SetUser2Name(line.substring(8));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (java.lang.Exception ex) {
                    Runnable r = new Runnable() {
                        public void run() {
                        }
                    };

                    handler.postDelayed(r, 1000);
                }

                instream.close();
            }
        } catch (Throwable t) {
            Runnable r = new Runnable() {
                public void run() {
                }
            };

            handler.postDelayed(r, 1000);
        }
    }
}
