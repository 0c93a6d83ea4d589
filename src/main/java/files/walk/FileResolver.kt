package files.walk

import java.io.File
import app.util2.FilePathUtils
import nf.StringUtils

/**
 * Resolves a [relative] path against a base [file].
 * If [relative] has a root, it is returned as-is.
 * Otherwise, [relative] is appended to [file].
 */
abstract class FileResolver : FilePathUtils() {
	companion object {
		@JvmStatic
		fun resolve(file: File, relative: String): File {
			val relativeFile = File(relative)
			// A positive root length means relative is absolute, so the base file is ignored.
			if (FilePathUtils.getRootLength(relativeFile.path) > 0) {
				return relativeFile
			}

			val parentPath = file.toString()
			val separator = File.separatorChar
			// Add no separator when the base is empty or already ends with one, e.g. "a/" and "b"
			// give "a/b".
			return if (parentPath.isEmpty() || StringUtils.endsWithChar(parentPath, separator)) {
				File(parentPath + relativeFile)
			} else {
				File(parentPath + separator + relativeFile)
			}
		}
	}
}
