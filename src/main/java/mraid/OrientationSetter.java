/*
 * Receives a requested orientation as an int value.
 */
package mraid;

public interface OrientationSetter {
    void setOrientation(int orientation);
}
