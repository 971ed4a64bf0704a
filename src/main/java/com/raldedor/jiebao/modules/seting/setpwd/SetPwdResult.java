/*
 * Response shape for a set-password call: the base result fields plus a data object holding a
 * boolean state.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class SetPwdResult extends ZJBaseResult {
	public Data data;
	public class Data implements NoProguard, Serializable{
		public boolean state;
	}
}
