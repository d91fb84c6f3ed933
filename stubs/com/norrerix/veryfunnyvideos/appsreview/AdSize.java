// Stand-in for the ad network's banner size: this build has no ad network, so no page shows a banner.
package com.norrerix.veryfunnyvideos.appsreview;

public enum AdSize {
	NONE
}
