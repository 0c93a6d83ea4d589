package t

typealias f_2<E> = androidx.collection.ArraySet<E>
