// Stand-in for an obfuscated SDK class (a parse result) named by ads.manager.JsonItemParser.
package ads.manager;

public class gq2 {
}
