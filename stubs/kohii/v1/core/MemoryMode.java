// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.core;

/**
 * Only HIGH exists in this stub, unlike kohii, whose MemoryMode also offers lower levels such as
 * LOW.
 */
public enum MemoryMode {
    HIGH
}
