/*
 * Declares stream access to assets, stored files and resources, plus the activity Context; every
 * stream method may throw IOException.
 */
package com.quavolio.hex.color.puzzle.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String file) throws IOException;
    public InputStream readFile(String file) throws IOException;
    public InputStream readResorce(String file) throws IOException;

    public Context getActivityContext();

    public OutputStream writeFile(String file) throws IOException;
}
