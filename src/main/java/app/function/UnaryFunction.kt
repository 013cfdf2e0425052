package app.function

/** A function of one argument, as the serializer cache's factory is. */
typealias UnaryFunction = (Any?) -> Any?
