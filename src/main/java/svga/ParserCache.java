/*
 * Holds a parsing flag and ten HashMaps, each created empty in the constructor and never
 * reassigned because the fields are final, so every holder of one cache shares the same maps.
 * HashMap has no locking, so concurrent writers must synchronize on their own.
 */
package svga;

import java.util.HashMap;

public final class ParserCache {
    /**
     * Starts false, the boolean default, until a caller sets it.
     */
    public boolean parsing;
    public final HashMap entries1;
    public final HashMap entries2;
    public final HashMap entries3;
    public final HashMap entries4;
    public final HashMap entries5;
    public final HashMap entries6;
    public final HashMap entries7;
    public final HashMap entries8;
    public final HashMap entries9;
    public final HashMap entries10;

    public ParserCache() {
        this.entries1 = new HashMap();
        this.entries2 = new HashMap();
        this.entries3 = new HashMap();
        this.entries4 = new HashMap();
        this.entries5 = new HashMap();
        this.entries6 = new HashMap();
        this.entries7 = new HashMap();
        this.entries8 = new HashMap();
        this.entries9 = new HashMap();
        this.entries10 = new HashMap();
    }
}
