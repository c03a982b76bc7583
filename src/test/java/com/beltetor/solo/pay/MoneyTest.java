package com.beltetor.solo.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.LiveApi;
import server.MoneyApi;

/**
 * Base of the money part's tests (shop, cart, orders, purse, gifts, payments): a signed-in user
 * whose profile the app holds as it does after signing in, and ways to find and tap what the
 * user sees.
 */
public abstract class MoneyTest extends AppTest {

    protected static MoneyApi money() {
        return server().money;
    }

    /** A live course of a new teacher, on sale in one class group; the price in yuan. */
    protected static long courseOnSale(String teacher, String name, double price) {
        long teacherId = server().users.create(teacher);
        return LiveApi.current().publishCourse(teacherId, name, 4, price, 3, System.currentTimeMillis() + LiveApi.DAY);
    }

    /** A new user, signed in, with the profile the app keeps after signing in. */
    protected static long signedIn(String nick) {
        long userId = login(nick);
        User user = new User();
        user.setUserId(userId);
        user.setUserNick(nick);
        UserCounter counter = new UserCounter();
        counter.setCourseShoppingCartCount(0L);
        counter.setFollowerCount(0L);
        counter.setFollowingCount(0L);
        user.setUserCounter(counter);
        UserProfile profile = new UserProfile();
        profile.setUser(user);
        UserSession.getInstance().setProfile(profile);
        return userId;
    }

    /** Starts the screen an intent names and keeps its controller, to take it through pause and resume as the system does. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> followKept(Intent intent) {
        try {
            ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            pump();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * WeChat's answer to a payment the screen under it sent: WeChat opens over the screen (which
     * pauses), opens the app's WeChat entry screen with its answer, and the screen comes back.
     */
    protected static void wechatAnswers(ActivityController<? extends Activity> under) {
        Intent entry = nextStarted();
        if (entry == null || !"com.beltetor.solo.wxapi.WXPayEntryActivity".equals(entry.getComponent().getClassName())) {
            throw new AssertionError("WeChat was not asked to pay: " + entry);
        }
        under.pause();
        Activity answer = follow(entry);
        if (!answer.isFinishing()) {
            throw new AssertionError("the WeChat entry screen stays open");
        }
        under.resume();
        pump();
    }

    /** Signs in again as a user the server has, as the login screen does. */
    protected static void signInAs(long userId) {
        UserSession.getInstance().saveAuthResponse(JSON.parseObject(server().users.signIn(userId).toJSONString(), OAuthUserResponse.class));
    }

    /** Taps the row (the nearest parent that reacts to taps) of the only visible text that holds this text. */
    protected static void tapRowHolding(Activity activity, String part) {
        List<View> found = new ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        tapRowOf(found, "hold \"" + part + "\"");
    }

    /** The texts of the last toast shown (the app's toasts have their own views). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return visibleText(toast.getView()).trim();
    }

    /** Every visible view under root with exactly this text. */
    protected static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the only visible view with this text on the screen. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        List<View> found = withText(root, text);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " views read \"" + text + "\"");
        }
        found.get(0).performClick();
        pump();
        // a user doesn't tap twice within the app's double-tap guard
        SystemClock.sleep(1500);
    }

    /** Taps the row (the nearest parent that reacts to taps) of the only visible text. */
    protected static void tapRow(Activity activity, String text) {
        List<View> found = withText(activity.getWindow().getDecorView(), text);
        tapRowOf(found, "read \"" + text + "\"");
    }

    /** Taps the nearest parent that reacts to taps of the only view found, a moment after the last tap. */
    private static void tapRowOf(List<View> found, String what) {
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " views " + what);
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        pump();
        SystemClock.sleep(1500);
    }

    /** The dialog on top, which must be showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog;
    }

    protected static String dialogText() {
        return visibleText(dialog().getWindow().getDecorView());
    }


    /** Taps a button of the dialog on top. */
    protected static void tapDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** What the address screen does when the user saves an address; the first one is the default. */
    protected static long anAddress() {
        final AtomicReference<Long> id = new AtomicReference<>();
        UserShippingAddressInfoRequest address = new UserShippingAddressInfoRequest();
        address.setName("Ann");
        address.setContactInfo("13800000000");
        address.setProvinceId(11L);
        address.setCityId(1101L);
        address.setDistrictId(110105L);
        address.setAddress("Music road 1");
        address.setIsDefault(1);
        ShippingAddressMananger.getInstance().createAddress(app(), address, new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long created) {
                id.set(created);
            }
        });
        waitUntil("the address is saved", () -> id.get() != null);
        return id.get();
    }
}
