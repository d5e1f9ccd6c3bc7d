package com.zensazo.youche.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.utils.AppUtils;

/**
 * The login state: the current LoginResult in memory, kept as JSON in the "user_session"
 * SharedPreferences. A user is logged in when the result carries a user id. With no session the
 * result is an empty LoginResult, never null.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_LOGIN_RESULT = "loginResult";

    private static UserSession instance;

    private LoginResult loginResult;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * The current result; the saved one is loaded on first use.
     */
    public synchronized LoginResult getLoginResult() {
        if (loginResult == null) {
            loadLoginResult(AppUtils.getContext());
        }
        return loginResult;
    }

    public synchronized void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getLoginResult().getUsrId());
    }

    /**
     * Reads the saved result into the session and returns it.
     */
    public synchronized LoginResult loadLoginResult(Context context) {
        String json = prefs(context).getString(KEY_LOGIN_RESULT, null);
        LoginResult saved = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginResult.class);
        loginResult = saved != null ? saved : new LoginResult();
        return loginResult;
    }

    /**
     * Makes the result the current one and saves it.
     */
    public synchronized void saveLoginResult(Context context, LoginResult loginResult) {
        this.loginResult = loginResult;
        prefs(context).edit().putString(KEY_LOGIN_RESULT, new Gson().toJson(loginResult)).apply();
    }

    /**
     * Logs out: removes the saved result and leaves an empty one in the session.
     */
    public synchronized void clearLoginResult(Context context) {
        prefs(context).edit().remove(KEY_LOGIN_RESULT).apply();
        loginResult = new LoginResult();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
