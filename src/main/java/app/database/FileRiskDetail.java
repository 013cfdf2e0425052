/*
 * Plain risk record for a file; DeleteAdapter deletes rows by its path.
 */
package app.database;

public final class FileRiskDetail {
   public String path;
   public long size;
   public String name;
   public String virusName;
   public String summary;
   public int score;
   public String category;
}
