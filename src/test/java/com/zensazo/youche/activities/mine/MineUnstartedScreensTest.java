/*
 * Builds mine-section screens from hand-made Intents and checks what each shows with only the
 * extras given: the document screen, the deposit tip and the order form. The document screen is
 * also reached once through the add-card agreement link, using StartApp.follow. The title() and
 * body() helpers read the toolbar title and the document text, and each test closes a screen with
 * its toolbar back view.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.mine.presenter.MineOrderFormPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The document screen (from the add-card agreement link), the deposit tip and the order form, from their Intents. */
@RunWith(AppTestRunner.class)
public class MineUnstartedScreensTest {

    @Before
    public void backend() throws Exception {
        // startBackend also sets ButterKnife's debounce flag back to enabled, which these taps
        // rely on.
        StartApp.startBackend();
    }

    /** Taps a view; ButterKnife takes the next tap only once the looper has turned. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String body(Activity document) {
        return ((TextView) document.findViewById(R.id.tv_document)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.view_toolbar_title)).getText().toString();
    }

    @Test
    public void documentsShowTheirAssetsAndBackCloses() {
        // fromTitle 银行卡 is the only extra the add-card screen is given.
        Activity addCard = Robolectric.buildActivity(MineAddBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineAddBankCardActivity.class).putExtra("fromTitle", "银行卡")).setup().get();
        tap(addCard, R.id.tv_repayment_agreement);
        // follow builds the document screen from the Intent that the agreement link started.
        Activity document = StartApp.follow(addCard);
        assertTrue(document instanceof MineDocumentIntroduceActivity);
        assertEquals("还款协议", title(document));
        // The body starts with the document's title on its own line.
        assertTrue(body(document).startsWith("还款协议\n"));
        tap(document, R.id.view_toolbar_left);
        assertTrue(document.isFinishing());

        // Given only a title extra, the document screen shows the text for that title.
        Activity rules = Robolectric.buildActivity(MineDocumentIntroduceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineDocumentIntroduceActivity.class).putExtra("title", "交易规则")).setup().get();
        assertTrue(body(rules).startsWith("交易规则\n"));
    }

    @Test
    public void depositTipShowsItsTitleAndBackCloses() {
        Activity tip = Robolectric.buildActivity(MineCashDepositTipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCashDepositTipActivity.class)).setup().get();
        assertEquals("保证金说明", title(tip));
        tap(tip, R.id.view_toolbar_left);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void orderFormOpensWithItsPresenter() {
        // The order form needs no extras to open with its presenter and visible content.
        MineOrderFormActivity form = Robolectric.buildActivity(MineOrderFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineOrderFormActivity.class)).setup().get();
        assertTrue(form.presenter instanceof MineOrderFormPresenter);
        assertTrue(form.findViewById(R.id.base_content_container).isShown());
    }
}
