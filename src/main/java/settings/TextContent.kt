/*
 * Content block holding a single string of text.
 */
package settings

class TextContent(val content: String) : ContentBlock()
