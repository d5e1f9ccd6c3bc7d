// Stand-in for SuspensionIndexBar's com.mcxtzhang.indexlib.suspension.ISuspensionInterface (not served):
// an item that may show a floating group title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this item takes part in the group titles. */
    boolean isShowSuspension();

    /** The group title; a new title is drawn where it differs from the previous item's. */
    String getSuspensionTag();
}
