/*
 * Narrows Glide's RequestManager so that every request builder and chained call handed to app code
 * is typed as GlideRequest or GlideRequests instead of the library's base types. Request creation
 * starts in as(), which builds a GlideRequest for the asked resource class. The other as*, load
 * and download overrides call the superclass and cast its result, which works because the
 * superclass builds its requests through as(). Default options pass through setRequestOptions,
 * which stores them as GlideOptions.
 */
package com.galvato.plus.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    // Options that are not GlideOptions are wrapped in GlideOptions before they are set
    @Override
    public void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply copies the given options onto a fresh GlideOptions, so a plain RequestOptions
            // still ends up stored as GlideOptions with the same settings.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    public GlideRequests(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The superclass returns this manager, so the cast only restores the subclass type and
        // lets calls keep chaining as GlideRequests.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Built directly rather than through super, with this manager's Glide instance and
        // context; this is the point that makes the casts below valid.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The result is a GlideRequest only because super.asBitmap goes through the overridden
        // as(); if as() stopped returning GlideRequest, this cast would throw ClassCastException.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        // Catch-all for model types without a dedicated overload; like the others, it yields a
        // request decoded as Drawable.
        return (GlideRequest<Drawable>) super.load(model);
    }
}
