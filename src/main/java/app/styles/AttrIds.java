/*
 * Holds fixed int arrays as public static constants, several of them empty, so code can pick a
 * ready-made array by name. Arrays are mutable, so a write through any of these fields is seen by
 * every other reader of that field.
 */
package app.styles;

public abstract class AttrIds {
    /**
     * Empty arrays have length zero; any index into them throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsEmpty1 = {};
    public static final int[] attrsEmpty2 = {};
    public static final int[] attrsEmpty3 = {};
    public static final int[] attrsEmpty4 = {};

    /**
     * Seven entries; its fifth and seventh values also appear in attrsTrioB.
     */
    public static final int[] attrsSeven = {
            2130968783, 2130968802, 2130968803, 2130968804,
            2130969623, 2130969642, 2130969643
    };

    public static final int[] attrsPair = {2130968824, 2130968827};
    public static final int[] attrsTriple = {2130968825, 2130969417, 2130969624};
    public static final int[] attrsHost = {2130968711, 2130968712};
    /**
     * Holds the same single value as the first entry of attrsHost.
     */
    public static final int[] attrsSingle = {2130968711};
    public static final int[] attrsPairB = {2130969251, 2130969345};
    public static final int[] attrsColorTriple = {16843017, 16843264, 2130969138};
    public static final int[] attrsSingleText = {16843296};
    public static final int[] attrsEmpty5 = {};
    public static final int[] attrsTrioB = {2130968782, 2130969623, 2130969643};
    public static final int[] attrsEmpty6 = {};
    public static final int[] attrsEmpty7 = {};
    public static final int[] attrsEmpty8 = {};
    /**
     * attrsPairC and attrsPairD hold equal values but are separate arrays, so a reference
     * comparison between them is false and editing one leaves the other unchanged.
     */
    public static final int[] attrsPairC = {2130968757, 2130969890};
    public static final int[] attrsPairD = {2130968757, 2130969890};
    public static final int[] attrsPairE = {2130969626, 2130969629};
    /**
     * attrsTriC and attrsTriD differ only in their first entry.
     */
    public static final int[] attrsTriC = {16843958, 16844159, 2130969344};
    public static final int[] attrsTriD = {16842804, 16844159, 2130969344};
    public static final int[] attrsTriE = {2130969505, 2130969705, 2130969840};
    public static final int[] attrsSingleC = {2130969417};
    public static final int[] attrsSingleD = {2130968718};
    /**
     * Ten entries, in ascending order.
     */
    public static final int[] attrsTenItems = {
            2130968935, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968941, 2130968942,
            2130968943, 2130968944, 2130968945
    };

    public static final int[] attrsEmpty9 = {};
    public static final int[] attrsEmpty10 = {};
    /**
     * Its one value is the second entry of attrsPairC and attrsPairD.
     */
    public static final int[] attrsSingleE = {2130969890};

    /**
     * Twenty-six entries, in ascending order.
     */
    public static final int[] attrsTwentySix = {
            2130969717, 2130969718, 2130969719, 2130969720,
            2130969721, 2130969722, 2130969723,
            2130969724, 2130969725, 2130969726,
            2130969727, 2130969728, 2130969729,
            2130969730, 2130969731, 2130969732,
            2130969733, 2130969734, 2130969735,
            2130969736, 2130969737, 2130969738,
            2130969740, 2130969742, 2130969743,
            2130969744
    };

    public static final int[] attrsEmpty11 = {};
    public static final int[] attrsSingleF = {2130969800};
    public static final int[] attrsEmpty12 = {};
    /**
     * Starts with the same value as attrsTriD.
     */
    public static final int[] attrsTriF = {
            16842804, 2130969049, 2130969050
    };
}
