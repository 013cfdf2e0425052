/*
 * A one-method callback for a close request, taking no arguments.
 */
package mraid;

public interface CloseCallback {
    void close();
}
