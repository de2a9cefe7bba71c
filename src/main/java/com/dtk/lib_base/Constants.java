/*
 * Shared keys: the Bundle key for passing beans, and the preferences file and key that hold the
 * login token that ParamsUtil reads.
 */
package com.dtk.lib_base;

public class Constants {
    /*** Bundle中传递实体对象的key ***/
    public static final String KEY_BEAN = "key_bean";
    /*** 保存登录用户信息的SharedPreferences ***/
    public static final String SP_USER = "dtk_user";
    public static final String KEY_TOKEN = "token";
}
