/*
 * Empty app-level Glide module; its annotation lets Glide's annotation processor generate the
 * GlideApp API.
 */
package com.solridor.sparkmembership.component;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
