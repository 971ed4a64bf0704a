package com.raldedor.jiebao.view.edit;

/**
 * Description: 分割点位。
 */
public interface ExpandParameter {
    /**
     * 是否是分割位。
     *
     * @param index 索引位置。
     * @return true：是。
     */
    boolean isSeparatorPosition(int index);
}
