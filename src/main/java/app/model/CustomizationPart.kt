package app.model

/** A customizable part of the character's look; value is the type the database stores (1 eye, 2 hair, 3 body). */
enum class CustomizationPart(val value: Int) {
    Eye(1), Hair(2), Body(3);
}
