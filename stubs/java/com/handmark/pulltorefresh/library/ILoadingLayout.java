// Working replacement for Android-PullToRefresh's ILoadingLayout: the texts of a pull-to-refresh header.
package com.handmark.pulltorefresh.library;

/**
 * The library's interface also sets release and refreshing labels; here those stay fixed.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setLastUpdatedLabel(CharSequence label);
}
