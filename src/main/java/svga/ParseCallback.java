/*
 * A single-method callback that receives the parsed SvgaMovie through onComplete.
 */
package svga;

public interface ParseCallback {
    void onComplete(SvgaMovie svgaMovie);
}
