// Stand-in for AdColony's SDK (com.jirbo.adcolony): an ad that is never served.
package com.jirbo.adcolony;

public class AdColonyAd {
}
