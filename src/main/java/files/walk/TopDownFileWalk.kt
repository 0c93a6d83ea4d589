package files.walk

import java.io.File

/**
 * Walks the directory structure from top to bottom (parents are visited before their children).
 */
class TopDownFileWalk(root: File) : AnimateLambda(root) {
	var rootReturned = false
	var children: Array<File>? = null
	var index = 0

	override fun next(): File? {
		val root = root

		if (!rootReturned) {
			rootReturned = true
			return root
		}

		val currentChildren = children
		if (currentChildren != null && index >= currentChildren.size) {
			return null
		}

		// Children are listed only after root is returned. A null listing leaves children unset,
		// so the next call lists again; an empty one ends the walk.
		if (currentChildren == null) {
			children = root.listFiles()
			if (children == null || children!!.isEmpty()) {
				return null
			}
		}

		return children!![index++]
	}
}
