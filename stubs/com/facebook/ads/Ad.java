// Stand-in for Facebook Audience Network's Ad (not the real SDK): what a listener is handed.
package com.facebook.ads;

public interface Ad {
}
