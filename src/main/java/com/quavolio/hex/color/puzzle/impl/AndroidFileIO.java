/*
 * Wraps a Context to open input streams from assets, private files and raw resources, and an
 * output stream to a private file.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.content.Context;

import com.quavolio.hex.color.puzzle.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Streams from the app's assets, its private files and its raw resources (by name).
 */
public class AndroidFileIO implements FileIO {

    private Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String file) throws IOException {
        return context.getAssets().open(file);
    }

    @Override
    public InputStream readFile(String file) throws IOException {
        return context.openFileInput(file);
    }

    @Override
    public InputStream readResorce(String file) throws IOException {
        // The raw resource id is looked up by name on each call; getIdentifier returns 0 for an
        // unknown name, and openRawResource then throws Resources.NotFoundException.
        return context.getResources().openRawResource(
                context.getResources().getIdentifier(file, "raw", context.getPackageName()));
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public OutputStream writeFile(String file) throws IOException {
        // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
        return context.openFileOutput(file, Context.MODE_PRIVATE);
    }
}
