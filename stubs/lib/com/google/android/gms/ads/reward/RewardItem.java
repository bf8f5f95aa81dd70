package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not usable here): the reward
 * that a watched video earns.
 */
public interface RewardItem {
}
