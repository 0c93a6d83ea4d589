package immutable

typealias ReadOnlyList<E> = kotlinx.collections.immutable.ImmutableList<E>
