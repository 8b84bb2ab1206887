// Stand-in for the ad service's Ad type: an ad that a listener hears about.
package com.google.ads;

public interface Ad {
}
