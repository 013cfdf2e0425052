/*
 * Three fill modes whose ordinals follow declaration order: Backward, Forward, Clear.
 */
package svga;

public enum FillMode {
    Backward,
    Forward,
    Clear;

    FillMode() {
    }
}
