package immutable.list

/** The empty persistent vector, under the name the account state takes it by. */
typealias ListVector = immutable.vector.ItemVector
