package immutable.list

typealias AbstractImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>

/** The empty persistent vector, under the name the account state takes it by. */
typealias ListVector = immutable.vector.ItemVector
