package files.walk

import java.io.File

/**
 * Walks the directory structure from bottom to top (children are visited before their parent directories).
 */
class BottomUpFileWalk(root: File) : AnimateLambda(root) {
	var rootReturned = false
	var children: Array<File>? = null
	var index = 0
	var listingFailed = false

	override fun next(): File? {
		val root = root

		// The listing is tried once. A null result means root is not a readable directory, and the
		// flag makes later calls skip straight to returning root.
		if (!listingFailed && children == null) {
			children = root.listFiles()
			if (children == null) {
				listingFailed = true
			}
		}

		val currentChildren = children
		if (currentChildren != null && index < currentChildren.size) {
			return currentChildren[index++]
		}

		if (!rootReturned) {
			rootReturned = true
			return root
		}

		return null
	}
}
