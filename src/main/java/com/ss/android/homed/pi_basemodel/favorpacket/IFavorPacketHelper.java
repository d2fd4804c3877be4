package com.ss.android.homed.pi_basemodel.favorpacket;

/**
 * Helper a page holds for the favourite-packet (collection folder) state of its items.
 */
public interface IFavorPacketHelper {
}
