/*
 * Walks the launcher through login with the seeded phone and password, then visits the three
 * bottom tabs in turn. For each tab it prints every visible text of the content area. Before
 * printing, it waits until one field filled from the server is non-empty, so the line shows loaded
 * data rather than empty placeholders.
 */
package com.tech.zhigaowushang;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.zhigaowushang.activites.LoginActivity;
import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.activites.SplashActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start example: the shop server, the launcher, a login with a seeded account, and the texts that
 * each of the three pages shows. Run: mvn -B -ntp test -Dtest=StartExample
 */
public class StartExample extends ShopTest {

    @Test
    public void start() {
        LoginActivity login = follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        View root = main.getWindow().getDecorView();
        // tabs and filled are parallel arrays: filled[i] is the view that must hold text after
        // tabs[i] is clicked.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_center, R.id.tv_tab_mine};
        int[] filled = {R.id.goods_left_name, R.id.txt_shop_title_id, R.id.tv_userName};
        for (int i = 0; i < tabs.length; i++) {
            click(root, tabs[i]);
            int id = filled[i];
            // id is copied into a local because the lambda can only capture effectively final
            // values, and the loop index i is not.
            until("the page's data", () -> !text(root, id).isEmpty());
            List<String> texts = new ArrayList<>();
            collect(main.findViewById(R.id.fl_main_content), texts);
            System.out.println("== " + text(root, tabs[i]) + ": " + String.join(" | ", texts));
        }
    }

    /**
     * Depth-first walk that skips hidden views and everything under them. A non-empty TextView is
     * added trimmed and not descended into; an empty one adds nothing. The output follows child
     * order in the hierarchy.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
