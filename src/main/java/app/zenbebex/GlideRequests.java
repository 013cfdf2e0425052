package app.zenbebex;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Request manager whose builder methods all hand back GlideRequestBuilder.
 */
public final class GlideRequests extends com.bumptech.glide.m_2 {
    public GlideRequests(final com.bumptech.glide.Glide glide, final l4.f_2 lifecycle, final l4.l_2 requestTree, final Context context) {
        super(glide, lifecycle, requestTree, context);
    }

    /**
     * k builds through this method directly. The other overrides cast the superclass result, and
     * that cast throws ClassCastException if the result is any other type.
     */
    @Override
    public final com.bumptech.glide.l_2 i(final Class clazz) {
        return new GlideRequestBuilder(this.a, this, clazz, this.b);
    }

    @Override
    public final com.bumptech.glide.l_2 j() {
        return (GlideRequestBuilder)super.j();
    }

    @Override
    public final com.bumptech.glide.l_2 k() {
        return (GlideRequestBuilder)this.i(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.l_2 m(final Drawable drawable) {
        return (GlideRequestBuilder)super.m(drawable);
    }

    @Override
    public final com.bumptech.glide.l_2 n(final Integer n) {
        return (GlideRequestBuilder)super.n(n);
    }

    @Override
    public final com.bumptech.glide.l_2 o(final String s) {
        return (GlideRequestBuilder)super.o(s);
    }

    @Override
    public final com.bumptech.glide.m_2 r(final o4.f_2 options) {
        // Applies the options while holding this manager's monitor, then returns this for
        // chaining.
        synchronized (this) {
            super.r(options);
        }
        return this;
    }

    @Override
    public final void s(final o4.f_2 options) {
        // Options are always passed on as GlideRequestOptions. Any other type is first copied into
        // a new one through F.
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        }
        else {
            super.s(new GlideRequestOptions().F(options));
        }
    }
}
