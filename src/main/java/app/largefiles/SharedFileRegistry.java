/*
 * Holds one public static, mutable list of FileDetail items, empty at start.
 */
package app.largefiles;

import java.util.ArrayList;
import java.util.List;

public abstract class SharedFileRegistry {
    public static List<app.zenbebex.FileDetail> selectedFiles = new ArrayList<>();
}
