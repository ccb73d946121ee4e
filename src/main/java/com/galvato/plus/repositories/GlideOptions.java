package com.galvato.plus.repositories;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as Glide's annotation processor would generate it for a module
 * without extensions. GlideRequests wraps every options object it is given in one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
