/*
 * Serializable holder for one listed entry: its title, its size as display text, whether it is
 * selected, and a path.
 */
package app.braviro;

import java.io.Serializable;

public final class BoostItem implements Serializable {
    public String title;
    public String sizeText;
    public boolean selected;
    /** The app's package name. */
    public String path;
}
