// Stand-in for the ad service's request; this stand-in never fills one.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
