/*
 * Declares an empty class with no fields or methods.
 */
package com.raldedor.jiebao.modules.message.badge;

public class BadgeNum {
}
