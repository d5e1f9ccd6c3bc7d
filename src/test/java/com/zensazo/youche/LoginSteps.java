package com.zensazo.youche;

import android.widget.EditText;

import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Test steps: a dealer logs in through the login screen, typing the SMS code that the backend stand-in issued. */
public final class LoginSteps {

    /** Seed dealers: certified, VIP (certified), and new (not certified). */
    public static final String CERTIFIED = "13800000001", VIP = "13800000002", UNCERTIFIED = "13800000003";

    private LoginSteps() {
    }

    public static MineLoginActivity logIn(String phone) throws Exception {
        MineLoginActivity login = Robolectric.buildActivity(MineLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        login.findViewById(R.id.tv_get_identify_code).performClick();
        StartApp.settle();
        ((EditText) login.findViewById(R.id.et_input_identify_code)).setText(StartApp.startBackend().issuedCode(phone, "11"));
        login.findViewById(R.id.bt_login).performClick();
        StartApp.settle();
        assertTrue("logged in as " + phone, UserSession.getInstance().isLoggedIn());
        return login;
    }
}
