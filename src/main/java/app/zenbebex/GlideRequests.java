/*
 * Makes every request builder this manager hands out a GlideRequestBuilder, and every stored
 * options object a GlideRequestOptions. as() is where builders are created. In Glide, asDrawable,
 * asBitmap and the load overloads build through it, which is why the casts to GlideRequestBuilder
 * hold. setRequestOptions wraps plain RequestOptions, so the stored defaults are always of the
 * subclass type.
 */
package app.zenbebex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
    public GlideRequests(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode requestTree, final Context context) {
        super(glide, lifecycle, requestTree, context);
    }

    @Override
    public final <ResourceType> RequestBuilder<ResourceType> as(final Class<ResourceType> clazz) {
        return new GlideRequestBuilder<>(this.glide, this, clazz, this.context);
    }

    @Override
    public final RequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap builds through the overridden as(), so the cast is valid.
        return (GlideRequestBuilder<Bitmap>)super.asBitmap();
    }

    @Override
    public final RequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>)this.as(Drawable.class);
    }

    @Override
    public final RequestBuilder<Drawable> load(final Drawable drawable) {
        return (GlideRequestBuilder<Drawable>)super.load(drawable);
    }

    @Override
    public final RequestBuilder<Drawable> load(final Integer n) {
        return (GlideRequestBuilder<Drawable>)super.load(n);
    }

    @Override
    public final RequestBuilder<Drawable> load(final String s) {
        return (GlideRequestBuilder<Drawable>)super.load(s);
    }

    @Override
    public final RequestManager applyDefaultRequestOptions(final RequestOptions options) {
        // The base options update runs under this instance's monitor. The method returns this so
        // calls can be chained.
        synchronized (this) {
            super.applyDefaultRequestOptions(options);
        }
        return this;
    }

    @Override
    protected final void setRequestOptions(final RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        }
        else {
            // Plain options are applied onto a fresh GlideRequestOptions, which carries their
            // settings over into the subclass type.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
