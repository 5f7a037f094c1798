// Stand-in for the Tapdaq SDK's banner sizes (in dp; 0 fills the width).
package com.tapdaq.sdk.common;

import com.tapdaq.sdk.model.TMAdSize;

public class TMBannerAdSizes {

    public static final TMAdSize STANDARD = new TMAdSize(320, 50, "Standard");
    public static final TMAdSize LARGE = new TMAdSize(320, 100, "Large");
    public static final TMAdSize MEDIUM_RECT = new TMAdSize(300, 250, "Medium Rect");
    public static final TMAdSize LEADERBOARD = new TMAdSize(728, 90, "Leaderboard");
    public static final TMAdSize FULL = new TMAdSize(468, 60, "Full");
    public static final TMAdSize SMART = new TMAdSize(0, 50, "Smart");
}
