/*
 * Plain risk record for an app; DeleteAdapter deletes rows matching its pkg.
 */
package app.database;

public final class VirusData {
    public String pkg;
    public String appName;
    public String virusName;
    public String summary;
    public String md5;
    public int score;
    public String category;
}
