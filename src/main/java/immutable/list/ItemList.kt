package immutable.list

typealias ItemList<E> = kotlinx.collections.immutable.ImmutableList<E>
