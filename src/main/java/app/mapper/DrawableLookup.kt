package app.mapper

import app.helper.DrawableResolver

/** The drawable lookup in the call form ImageModelMapper uses. */
internal operator fun DrawableResolver.invoke(name: String): Int? = findDrawableId(name)
