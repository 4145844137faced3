// Plain stand-in for Hyphenate 3.x's com.hyphenate.chat.EMMessageBody (not rebuilt): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
