// Stand-in for an obfuscated SDK class (a parse tag) named by ads.manager.JsonItemParser.
package ads.manager;

public class rx {
}
