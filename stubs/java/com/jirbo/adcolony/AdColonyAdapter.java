// Stand-in for the AdColony SDK and its AdMob mediation adapter (not served by any registry): only the members the app calls.
package com.jirbo.adcolony;

/** The mediation adapter: the app only names its class as the key of its network extras. */
public class AdColonyAdapter {
}
