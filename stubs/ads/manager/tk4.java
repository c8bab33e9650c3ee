// Stand-in for an obfuscated SDK class (a client) named by ads.manager.ClientHolder.
package ads.manager;

public class tk4 {
}
