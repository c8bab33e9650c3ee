// Stand-in for an obfuscated SDK class (integer maths) named by ads.manager.ChunkPlanner.
package ads.manager;

public final class v93 {
    public static int l(int x, int y) {
        return (x + y - 1) / y;
    }
}
