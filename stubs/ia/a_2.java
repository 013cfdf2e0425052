// Stand-in for PictureSelector's PictureSelectionConfig (not served here): one shared selection config; r() resets it, a = choose mode (0 all, 1 images, 2 video, 3 audio), m0 = page-loading flag.
package ia;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public int a;
    public boolean m0;

    public static a_2 q() {
        return INSTANCE;
    }

    public void r() {
        a = 0;
        m0 = false;
    }
}
