/*
 * Joins two parsers in sequence: the first parser's result becomes the second parser's starting
 * state. The other members give both parsers the same weight, and toString uses the string-joining
 * fold.
 */
package app.ops

class PairedCombinator(
    val first: Parser,
    val second: Parser,
) : Parser {

    override fun parse(state: Any?, query: (Any?, Any?) -> Any?): Any? {
        // Order matters: first runs before second, and the query function is passed to both.
        return second.parse(state = first.parse(state, query), query)
    }

    override fun combineWith(next: Parser): Parser = kotlinx.serialization.json.internal.a_2.c(this, next)

    override fun anyMatch(predicate: (Any?) -> Boolean): Boolean {
        // Short-circuits, so second is only checked when first has no match.
        return first.anyMatch(predicate) || second.anyMatch(predicate)
    }

    override fun isNullable(): Boolean {
        // The pair is nullable only if both parts are, so one non-nullable part makes the whole
        // non-nullable.
        return first.isNullable() && second.isNullable()
    }

    override fun equals(other: Any?): Boolean {
        return other is PairedCombinator &&
            first == other.first &&
            second == other.second
    }

    override fun hashCode(): Int {
        // Both fields feed the hash, so equal pairs hash equally, but swapping first and second
        // usually changes the result.
        return second.hashCode() * 31 + first.hashCode()
    }

    override fun toString(): String {
        // Folds from an empty string with JOIN_STRINGS and wraps the result in square brackets.
        return "[" + (parse("", KindFunction.JOIN_STRINGS) as String) + ']'
    }
}
