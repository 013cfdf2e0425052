package app.zenbebex;

/**
 * Each array is in ascending order, and several share values. The same value sits at a different
 * index in different arrays, so an index is only valid for its own array.
 */
public abstract class ThemeAttrs {
    public static final int[] ATTR_IDS_A;
    public static final int[] ATTR_IDS_B;
    public static final int[] ATTR_IDS_C;
    public static final int[] ATTR_IDS_D;
    public static final int[] ATTR_IDS_E;
    public static final int[] ATTR_IDS_F;
    public static final int[] ATTR_IDS_G;
    public static final int[] ATTR_IDS_H;
    public static final int[] ATTR_IDS_I;
    public static final int[] ATTR_IDS_J;
    static {
        ATTR_IDS_G = new int[] { 2130969853 };
        ATTR_IDS_A = new int[] { 2130969502, 2130969853 };
        ATTR_IDS_C = new int[] { 2130968930, 2130969200, 2130969853 };
        ATTR_IDS_J = new int[] { 2130968744, 2130968930, 2130969200, 2130969853 };
        ATTR_IDS_I = new int[] { 2130968930, 2130969853 };
        ATTR_IDS_E = new int[] { 2130969200, 2130969837, 2130969838, 2130969853 };
        ATTR_IDS_F = new int[] { 2130968930, 2130969200, 2130969837, 2130969838, 2130969853 };
        ATTR_IDS_H = new int[] { 2130969029, 2130969448, 2130969449, 2130969610, 2130969811, 2130969888 };
        ATTR_IDS_B = new int[] { 2130968669, 2130968889, 2130968890, 2130968891, 2130969589, 2130969697 };
        ATTR_IDS_D = new int[] { 2130969093, 2130969094, 2130969095 };
    }

    /**
     * The home cards' attributes, the same set as ATTR_IDS_E (HomeItemView1: icon, tips, tipsColor,
     * title) and ATTR_IDS_F (HomeItemView2/6: content, icon, tips, tipsColor, title), taken from R
     * so that they follow the ids aapt gives these attrs.
     */
    public static final int[] HOME_ITEM_VIEW1_ATTRS = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.icon,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tips,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tipsColor,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };
    public static final int[] HOME_ITEM_VIEW2_ATTRS = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.content,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.icon,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tips,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tipsColor,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };
}
