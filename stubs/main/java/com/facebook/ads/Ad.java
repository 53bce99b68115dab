// Stand-in for Facebook Audience Network (as the app calls it): an ad, of which none can be had here.
package com.facebook.ads;

public interface Ad {
}
