// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMGroupManager (not rebuilt): there are no
// chat groups, so loading them does nothing.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
