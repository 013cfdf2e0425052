// Stand-in for Mintegral/Mbridge (not served here): ads load nothing, so no reward is ever granted.
package com.mbridge.msdk.out

class RewardInfo(val rewardName: String, val rewardAmount: String)
