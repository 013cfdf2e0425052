/*
 * Holds one shared array of seven fixed int values, whose contents stay mutable.
 */
package svga;

public abstract class SvgaAttrs {
    public static final int[] attrs = new int[]{2130772062, 2130772073, 2130772211, 2130772212, 2130772483, 2130772758, 2130773042};
}
