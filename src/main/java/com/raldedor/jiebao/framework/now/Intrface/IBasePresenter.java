/*
 * Single callback through which a presenter receives a typed request result.
 */
package com.raldedor.jiebao.framework.now.Intrface;

import com.raldedor.jiebao.framework.now.request.BaseResult;

public interface IBasePresenter<T extends BaseResult> {
   void onResult(T result);
}
