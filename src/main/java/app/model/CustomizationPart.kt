package app.model

enum class CustomizationPart {
    Body, Eye, Hair;
}
