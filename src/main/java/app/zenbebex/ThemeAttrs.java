/*
 * Static tables of attribute resource ids. Each array lists the attributes one styled view reads,
 * in the order used to index the TypedArray from obtainStyledAttributes. The ATTR_IDS arrays hold
 * fixed literal ids. The named arrays below are built from R.attr constants, so they take whatever
 * ids the resource build assigns.
 */
package app.zenbebex;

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
        // Each literal array is in ascending order. A TypedArray index is the position in the
        // array, so inserting or removing an id shifts every later index for the views that read
        // it.
        ATTR_IDS_G = new int[] { 2130773245 };
        ATTR_IDS_A = new int[] { 2130772894, 2130773245 };
        ATTR_IDS_C = new int[] { 2130772322, 2130772592, 2130773245 };
        ATTR_IDS_J = new int[] { 2130772136, 2130772322, 2130772592, 2130773245 };
        ATTR_IDS_I = new int[] { 2130772322, 2130773245 };
        ATTR_IDS_E = new int[] { 2130772592, 2130773229, 2130773230, 2130773245 };
        ATTR_IDS_F = new int[] { 2130772322, 2130772592, 2130773229, 2130773230, 2130773245 };
        ATTR_IDS_H = new int[] { 2130772421, 2130772840, 2130772841, 2130773002, 2130773203, 2130773280 };
        ATTR_IDS_B = new int[] { 2130772061, 2130772281, 2130772282, 2130772283, 2130772981, 2130773089 };
        ATTR_IDS_D = new int[] { 2130772485, 2130772486, 2130772487 };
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
    /**
     * Indices here are content 0, icon 1, tips 2, tipsColor 3 and title 4. In
     * HOME_ITEM_VIEW1_ATTRS the shared attributes sit one lower, with icon at 0 and title at 3, so
     * code reading both arrays must not reuse one set of indices.
     */
    public static final int[] HOME_ITEM_VIEW2_ATTRS = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.content,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.icon,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tips,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.tipsColor,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };

    /** ClockSettingItem: content (0), title (1). */
    public static final int[] CLOCK_SETTING_ITEM = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.content,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };
    /** DeviceInfoItem1: content (0), icon (1), title (2). */
    public static final int[] DEVICE_INFO_ITEM = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.content,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.icon,
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };

    /** NoDataView's attributes: its title (the attr ATTR_IDS_G holds). */
    public static final int[] NO_DATA_VIEW_ATTRS = new int[] {
        com.jallavan.junkfiles.mireria.junk.dradavo.R.attr.title };
}
