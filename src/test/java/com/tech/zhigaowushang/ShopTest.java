package com.tech.zhigaowushang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tech.zhigaowushang.activites.LoginActivity;
import com.tech.zhigaowushang.activites.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Shared steps of the app's tests: the shop server, waiting for replies, following started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        ShopServer.start();
    }

    @Before
    public void freshServerState() {
        ShopServer.reset();
    }

    /** Each call that carries a token, a password or other data came over TLS. */
    @After
    public void nothingSentInPlain() {
        assertEquals(new ArrayList<String>(), ShopServer.plainCalls());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen that the activity started, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the activity starts a screen, checks its class and opens it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        until("a started " + type.getSimpleName(), () -> (next[0] = started(from)) != null);
        assertTrue(next[0].getComponent().getClassName(),
                next[0].getComponent().getClassName().equals(type.getName()));
        return launch(type, next[0]);
    }

    /** Forgets the screens started so far, such as the home page's camera permission request. */
    protected static void dropStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void untilToast(String text) {
        until("toast " + text, () -> text.equals(toast()));
    }

    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** Logs in through the login screen as the user does and returns the main screen it opens. */
    protected static MainActivity login(String phone, String password) {
        dropStarted();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        dropStarted();
        return main;
    }
}
