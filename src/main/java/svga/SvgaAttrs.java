package svga;

public abstract class SvgaAttrs {
    public static final int[] attrs = new int[]{2130968670, 2130968681, 2130968819, 2130968820, 2130969091, 2130969366, 2130969650};
}
