/*
 * Robolectric tests of the bank card screens, each against a backend started afresh and with the
 * stored login cleared beforehand. One test adds a card: it fills the form, lets the bank name
 * come from a lookup when the number field loses focus, picks a city in the picker, and reads the
 * SMS code straight from the backend. It then finds the card in the list and unbinds it through
 * the confirm dialog. The other tests check the add form's refusals and the real-name dialog shown
 * instead of the form. The tests move between screens with the helpers from MineDepositWalletTest:
 * click a view, then open the activity it started.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.SelectBankCityActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.zensazo.youche.activities.mine.MineDepositWalletTest.click;
import static com.zensazo.youche.activities.mine.MineDepositWalletTest.open;
import static com.zensazo.youche.activities.mine.MineDepositWalletTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank card list, unbinding, and adding a card (bank lookup, opening city, SMS code, agreement). */
@RunWith(AppTestRunner.class)
public class MineBankCardTest {

    /**
     * Set anew before each test; the tests only use it to read the SMS codes it issued.
     */
    private BackendServer backend;

    @Before
    public void backend() throws Exception {
        backend = StartApp.startBackend();
        // Clears the stored login result, so every test begins logged out and logs in with its own
        // phone number.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in, starts the card list from the login activity, and builds it; open fails unless that
     * start was the next one recorded.
     */
    private MineBankCardActivity cards(String phone) throws Exception {
        Activity login = LoginSteps.logIn(phone);
        MineBankCardActivity.start(login);
        return open(login, MineBankCardActivity.class);
    }

    /** The card rows of the list that show that text. */
    private static View cardRow(RecyclerView list, String text) {
        // Called only so the list is measured and laid out and its rows exist as child views; the
        // view it returns is not used.
        row(list, R.id.tv_bank_card_number);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_bank_card_number);
            // isShown needs the view and all its parents to be visible, so a hidden number view
            // never matches. Every row must have a number view, or the getText call throws.
            if (number.isShown() && text.equals(number.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Calls the field's focus listener with hasFocus false, as if focus had moved away, then
     * settles so the backend call it starts has answered. The field must have a focus listener, or
     * the call throws.
     */
    private static void leave(EditText field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
        StartApp.settle();
    }

    @Test
    public void addedCardIsListedAndCanBeUnbound() throws Exception {
        MineBankCardActivity cards = cards(LoginSteps.VIP);
        // The add row is found by its view id, then clicked; the add form opens from the list.
        click(row(cards.rvBankCardList, R.id.fl_add_bank_card));
        MineAddBankCardActivity add = open(cards, MineAddBankCardActivity.class);
        add.etOwnerName.setText("李华");
        // Typed with spaces; the list row later shows the same digits without them.
        add.etInputBankCardNumber.setText("6217 0012 3456 7890 123");
        // Leaving the number field starts the bank lookup, which fills in the bank name field
        // checked below.
        leave(add.etInputBankCardNumber);
        assertEquals("中国建设银行", add.etInputBankCardName.getText().toString());

        click(add.rlOpenAccountCity);
        SelectBankCityActivity city = open(add, SelectBankCityActivity.class);
        RecyclerView provinces = city.findViewById(R.id.rv_province), cities = city.findViewById(R.id.rv_city);
        // findContainingItemView turns the first visible label into its whole row, which takes the
        // click; settling lets that province's cities load.
        click(provinces.findContainingItemView(row(provinces, R.id.tvCity)));
        StartApp.settle();
        click(cities.findContainingItemView(row(cities, R.id.tv_city_name)));
        // Picking a city closes the picker and writes the chosen province and city back into the
        // form.
        assertTrue(city.isFinishing());
        String chosen = add.tvOpenAccountCity.getText().toString();
        // Any of these province and city pairs passes, so the test does not depend on which rows
        // come first.
        assertTrue(chosen, chosen.matches("(北京市 北京市|浙江省 (杭州市|宁波市))"));

        add.etInputPhoneNumber.setText("13800000002");
        click(add.tvGetIdentifyCode);
        StartApp.settle();
        // The code is the one the backend issued for that phone and that second argument.
        add.etShortMessageIdentifyCode.setText(backend.issuedCode("13800000002", "12"));
        add.cbIsRead.setChecked(true);
        click(add.btAdd);
        StartApp.settle();
        // A successful add closes the form; the list, still alive underneath, then shows the new
        // card.
        assertTrue(add.isFinishing());
        View card = cardRow(cards.rvBankCardList, "6217001234567890123");
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.tv_bank_card_name)).getText().toString());
        // getCreatedFromResId on the background's shadow gives the drawable resource the card row
        // was styled with.
        assertEquals(R.drawable.bg_corners_shape_blue, shadowOf(card.findViewById(R.id.rl_bank_card).getBackground()).getCreatedFromResId());

        click(card.findViewById(R.id.bt_un_bind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows its question in the view with this id.
        assertEquals("确定解绑当前绑定银行卡", ((TextView) dialog.findViewById(R.id.tv_phone_number)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        StartApp.settle();
        // Once the unbind is confirmed and the backend has answered, no row shows the number.
        assertNull(cardRow(cards.rvBankCardList, "6217001234567890123"));
    }

    @Test
    public void addCardRefusesMissingAgreementOrFieldsAndUnknownCards() throws Exception {
        LoginSteps.logIn(LoginSteps.VIP);
        // Built straight from Robolectric rather than from the list, because these checks only
        // need a logged-in user.
        MineAddBankCardActivity add = org.robolectric.Robolectric.buildActivity(MineAddBankCardActivity.class).setup().get();
        // With the agreement box unchecked, the add is refused before any field is checked.
        click(add.btAdd);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        add.cbIsRead.setChecked(true);
        // Once the box is checked, the next refusal is about the first empty field, so the checks
        // run in a fixed order.
        click(add.btAdd);
        assertEquals("\u6301\u5361\u4eba\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());

        click(add.ivCameraIdentify); // the scan needs the OCR service, which does not answer here
        assertEquals("网络不畅，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A number the lookup does not know brings a toast and leaves the bank name empty.
        add.etInputBankCardNumber.setText("9999888877776666");
        leave(add.etInputBankCardNumber);
        assertEquals("无法识别该银行卡，请核对卡号", ShadowToast.getTextOfLatestToast());
        assertEquals("", add.etInputBankCardName.getText().toString());

        // Seven digits are refused before any code is asked for.
        add.etInputPhoneNumber.setText("1380000");
        click(add.tvGetIdentifyCode);
        assertEquals("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7", ShadowToast.getTextOfLatestToast());
        add.etInputPhoneNumber.setText("13800000002");
        click(add.tvGetVoiceIdentifyCode);
        StartApp.settle();
        assertEquals("\u83b7\u53d6\u8bed\u97f3\u9a8c\u8bc1\u7801\u6210\u529f\uff0c\u8bf7\u7a0d\u540e", ShadowToast.getTextOfLatestToast());

        click(add.tvRepaymentAgreement);
        // The agreement link starts a screen whose title extra names that agreement.
        assertEquals("还款协议", shadowOf(add).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void withoutRealNameAddingACardAsksForIt() throws Exception {
        // This account has no real-name check. Tapping add opens a dialog instead of the form, and
        // confirming it starts the real-name screen.
        MineBankCardActivity cards = cards("13900001611");
        assertNull(cardRow(cards.rvBankCardList, "6222020200112233445"));
        click(row(cards.rvBankCardList, R.id.fl_add_bank_card));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先完成实名认证", ((TextView) dialog.findViewById(R.id.tv_phone_number)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals(MineRealNameApproveActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
