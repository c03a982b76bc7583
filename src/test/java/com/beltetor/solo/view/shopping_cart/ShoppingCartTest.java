package com.beltetor.solo.view.shopping_cart;

import android.content.Intent;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.shopping_cart.api.ShoppingCartNetManager;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingCartTest extends MoneyTest {

    /** What the course page does when the user adds a course to the cart; returns the server's message on failure. */
    private static String addToCart(long userId, long courseId) {
        final AtomicReference<String> answer = new AtomicReference<>();
        GetShoppingCartRequest request = new GetShoppingCartRequest(courseId, money().skuOf(courseId), userId);
        ShoppingCartNetManager.getInstance().addToCart(app(), request, new OkHttpRequestCallBack<Long>() {
            @Override
            public void onBizSuccess(Long id) {
                answer.set("ok");
            }

            @Override
            public void onBizFailure(TuoResult result) {
                answer.set(result.getMsg());
            }
        }, null);
        waitUntil("the cart answers", () -> answer.get() != null);
        return answer.get();
    }

    private static ShoppingCartActivity openCart() {
        return launch(ShoppingCartActivity.class, IntentUtils.getShoppingCartIntent(app()));
    }

    @Test
    public void cartListsAddedCoursesAndRemovesOne() {
        long guitar = courseOnSale("teacher Li", "Guitar basics", 99);
        long chords = courseOnSale("teacher Wang", "Chords in a week", 49);
        long me = signedIn("ann");
        assertEquals("ok", addToCart(me, guitar));
        assertEquals("ok", addToCart(me, chords));

        ShoppingCartActivity cart = openCart();
        String shown = text(cart);
        assertTrue(shown, shown.contains("购物车(2)"));
        assertTrue(shown, shown.contains("teacher Li"));
        assertTrue(shown, shown.contains("teacher Wang"));
        assertTrue(shown, shown.contains("第1期"));
        assertTrue(shown, shown.contains("Guitar basics"));
        assertTrue(shown, shown.contains("¥ 99"));
        assertTrue(shown, shown.contains("Chords in a week"));

        withText(cart.getWindow().getDecorView(), "编辑").get(0).performClick();
        withText(cart.getWindow().getDecorView(), "删除").get(0).performClick();
        assertTrue(dialogText().contains("确认要删除该课程吗？"));
        tapDialog("确定");
        waitUntil("the course leaves the cart", () -> !text(cart).contains("Guitar basics"));
        assertEquals(1, money().cartSize(me));
        assertTrue(text(cart).contains("购物车(1)"));
    }

    @Test
    public void signingUpFromTheCartOpensTheCoursePaymentForThatTimeSlot() {
        long guitar = courseOnSale("teacher Li", "Guitar basics", 99);
        long me = signedIn("ann");
        addToCart(me, guitar);
        assertEquals("课程已在购物车中", addToCart(me, guitar));

        ShoppingCartActivity cart = openCart();
        tap(cart, "报名");
        Intent next = nextStarted();
        assertEquals(com.beltetor.solo.plugin.live.course.CourseItemSignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(guitar, next.getLongExtra("courseId", -1));
        assertEquals(money().skuOf(guitar), next.getLongExtra("skuId", -1));
    }
}
