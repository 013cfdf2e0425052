package util;

/** Finishes the toString texts built as "Name(field=" + value + closing character. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends value and then closing to builder and returns the whole text. */
    public static String appendClosing(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
