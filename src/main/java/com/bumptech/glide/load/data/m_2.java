package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a local URI through a ContentResolver: kind 1 as an InputStream, other kinds as an
 * AssetFileDescriptor.
 */
public final class m_2 implements DataFetcher<Object> {
    private final int kind;
    private final Uri uri;
    private final ContentResolver contentResolver;
    private Object data;

    public m_2(int kind, Uri uri, ContentResolver contentResolver) {
        this.kind = kind;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Object> callback) {
        try {
            data = kind == 1
                    ? contentResolver.openInputStream(uri)
                    : contentResolver.openAssetFileDescriptor(uri, "r");
            if (data == null) {
                throw new FileNotFoundException("Nothing to open for " + uri);
            }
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
            // The data was handed over already; a failed close loses nothing.
        }
    }

    @Override
    public void cancel() {
        // Opening a local URI cannot be interrupted.
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? InputStream.class : android.content.res.AssetFileDescriptor.class);
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
