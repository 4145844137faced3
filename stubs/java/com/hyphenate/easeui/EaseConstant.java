// Plain stand-in for Hyphenate EaseUI's com.hyphenate.easeui.EaseConstant (not rebuilt): the base class
// of the app's utils.Constant, which uses none of its fields, so it is empty.
package com.hyphenate.easeui;

public class EaseConstant {
}
