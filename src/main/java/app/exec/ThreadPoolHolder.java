/*
 * Holds one TaggedHandler, made with argument 28 when the class loads, for shared use.
 */
package app.exec;

import shared.TaggedHandler;

public abstract class ThreadPoolHolder {
    public static final TaggedHandler pool = new TaggedHandler(28);
}
