// Stand-in for the Appnext SDK (not served by any registry): no ad network is reachable here, so no ad ever loads.
package com.appnext.core;

public class AppnextError {
}
