package app.zenbebex;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps as its request options; other option objects are copied
 * into one of these (through apply) before they are set.
 */
public class GlideRequestOptions extends RequestOptions {
}
