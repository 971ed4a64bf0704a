/*
 * A ZJBaseResult subclass that declares no members of its own.
 */
package com.raldedor.jiebao.framework.network;

public class ZJEmptyResult extends ZJBaseResult {
}
