package com.raldedor.jiebao.utils.gridpasswordview;

/**
 * 密码输入面板接口
 */
interface IPasswordView {

    /**
     * 清除键入的密码
     */
    void clearPassword();

    /**
     * 返回输入的密码
     */
    String getPassWord();

    /**
     * 注册密码变化监听器
     */
    void setOnPasswordChangedListener(
            GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    /**
     * 设置要输入的密码
     */
    void setPassword(String password);

    /**
     * 设置密码输入类型
     */
    void setPasswordType(PasswordType passwordType);

    /**
     * 密码可见性
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 密码可不可见转换
     */
    void togglePasswordVisibility();
}
