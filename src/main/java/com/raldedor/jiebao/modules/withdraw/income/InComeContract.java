/*
 * Contract for the income list screen: the presenter, built on the list presenter base, delivers
 * income items to showIncomeList, and setType hands the presenter a type string.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface InComeContract {
  interface View extends ZJBaseListView {
    public void showIncomeList(List<InComeResult.Item> data);
  }

  abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

    public AbstractPresenter(View view) {
      super(view);
    }

    public abstract void setType(String type);
  }
}
