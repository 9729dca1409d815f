package com.bumptech.glide.load.data;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Opens one asset path: kind 1 as an InputStream, kind 0 as an AssetFileDescriptor. */
public final class j_2 implements DataFetcher<Object> {
    private final AssetManager assets;
    private final String path;
    private final int kind;
    private Object data;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Object> callback) {
        try {
            data = kind == 1 ? assets.open(path) : assets.openFd(path);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            ((Closeable) data).close();
        } catch (IOException ignored) {
            // The asset was read already; a failed close loses nothing.
        }
    }

    @Override
    public void cancel() {
        // Opening an asset cannot be interrupted.
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? InputStream.class : AssetFileDescriptor.class);
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
