// Stand-in for Vungle's obfuscated publisher SDK class com.vungle.publisher.lj (not served by any registry):
// only its nested class a, the object that the dagger factory ll builds.
package com.vungle.publisher;

public class lj {
    public static class a {
    }
}
