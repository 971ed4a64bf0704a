/*
 * A single-method contract for anything that can show a badge count.
 */
package com.raldedor.jiebao.modules.message.badge;

public interface IBadgeNum {

    void setBadgeNumber(int badgeCount);
}
