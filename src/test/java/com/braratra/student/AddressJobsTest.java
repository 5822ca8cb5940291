/*
 * Drives the shipping-address screens under Robolectric against the server from the base class,
 * and checks each result twice: once on screen and once through api() calls that read the list the
 * server stores. The first test goes from the splash through the my tab and settings to add an
 * address. The second seeds one address through the API, then edits it, makes it the default and
 * deletes it. The third seeds five addresses and scrolls while the list reloads. Every test calls
 * login() before any screen opens.
 */
package com.braratra.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.AddEditAddressActivity;
import com.braratra.student.ui.activity.user.AddressManageActivity;
import com.braratra.student.ui.activity.user.SettingActivity;
import com.braratra.student.view.TitleNormal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job E9: shipping addresses (add with the area picker, edit, set default, delete, refused input). */
public class AddressJobsTest extends JobTestBase {

    @Test
    public void addsAnAddressWithTheAreaPickerAndRefusesEmptyFields() throws Exception {
        login();
        open(SplashActivity.class, null);
        // Advances 2.5 s of clock so the splash moves on. next() then expects MainTabActivity to
        // be the next started activity.
        idleFor(2500);
        MainTabActivity main = next(MainTabActivity.class).get();
        main.findViewById(R.id.act_main_my).performClick();
        // The tab click posts work to the main looper. Idling the looper lets the my-page fragment
        // attach before its setting button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_my_setting).performClick();
        SettingActivity setting = next(SettingActivity.class).get();
        setting.findViewById(R.id.act_setting_address_manage).performClick();
        // The controller is kept so the list can be paused and resumed after the add screen
        // finishes, which makes it show the new row.
        ActivityController<AddressManageActivity> lc = next(AddressManageActivity.class);
        AddressManageActivity list = lc.get();
        // Waiting for the empty placeholder also makes sure the first load has been answered
        // before the add button is pressed.
        waitFor("empty list", () -> screen(list).contains("暂无内容"), list);
        ((TitleNormal) list.findViewById(R.id.title)).getTvBtn().performClick();
        AddEditAddressActivity add = next(AddEditAddressActivity.class).get();
        View save = add.findViewById(R.id.act_add_address_save);
        // Save checks the fields in a fixed order: name, phone, area, then detail address. Each
        // press toasts only the first failure, so the fields are filled one at a time and each
        // toast moves on to the next rule.
        save.performClick();
        assertEquals("请填写姓名", lastToast());
        edit(add, R.id.act_add_address_name).setText("张三");
        save.performClick();
        assertEquals("请填写正确的手机号", lastToast());
        // Seven digits fail the same phone check as an empty field. The 11-digit number on the
        // next lines passes it.
        edit(add, R.id.act_add_address_phone).setText("1391234");
        save.performClick();
        assertEquals("请填写正确的手机号", lastToast());
        edit(add, R.id.act_add_address_phone).setText("13912345678");
        save.performClick();
        assertEquals("请选择地区", lastToast());

        add.findViewById(R.id.act_add_address_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView areas = picker.findViewById(R.id.dialog_area_select_recyclerview);
        // The picker has three levels. Each click on row 0 loads the next level asynchronously, so
        // the loop waits until the expected name is in row 0 before clicking it.
        for (String level : new String[]{"北京市", "市辖区", "东城区"}) {
            waitFor(level, () -> texts(row(areas, 0)).contains(level), add);
            row(areas, 0).performClick();
        }
        View enter = picker.findViewById(R.id.dialog_area_select_enter);
        // The confirm button is only awaited visible once the third level has been chosen.
        waitFor("confirm shown", () -> enter.getVisibility() == View.VISIBLE, add);
        enter.performClick();
        // The three chosen levels are joined with hyphens into one area label on the add screen.
        assertTrue(texts(add.findViewById(R.id.act_add_address_area)).contains("北京市-市辖区-东城区"));
        // 400 ms of clock are advanced before the picker is checked closed.
        idleFor(400);
        assertTrue(!picker.isShowing());

        save.performClick();
        assertEquals("请输入详细地址", lastToast());
        edit(add, R.id.act_add_address_address).setText("长安街1号");
        save.performClick();
        waitFor("added", () -> "添加成功".equals(lastToast()) && add.isFinishing(), add);
        // Pausing and resuming the list makes it load again, so the new row appears without
        // rebuilding the activity.
        lc.pause().resume();
        RecyclerView rows = list.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("address row", () -> row(rows, 0) != null, list);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("张三", "13912345678", "北京市-市辖区-东城区长安街1号")));
        // An address not marked default shows the unselected icon, and the server holds ISDEFAULT
        // "0" for it.
        assertEquals(R.drawable.ic_unselect, icon(row(rows, 0)));
        JsonObject saved = api("appuserinfomx/listBody", "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("0", saved.get("ISDEFAULT").getAsString());
    }

    @Test
    public void editsSetsDefaultAndDeletesAnAddress() throws Exception {
        login();
        // Seeds the address straight on the server as form fields. enc() percent-encodes the
        // non-ASCII text as UTF-8 so it fits in the query.
        api("appuserinfomx/addOne", "SNAME=" + enc("张三") + "&PHONE=13912345678&REGIONS=" + enc("北京市-市辖区-东城区")
                + "&ADDRESS=" + enc("长安街1号") + "&ISDEFAULT=0");
        ActivityController<AddressManageActivity> lc = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity list = lc.get();
        RecyclerView rows = list.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("address row", () -> row(rows, 0) != null, list);
        // The row's edit button opens the add screen filled with the stored name and area.
        row(rows, 0).findViewById(R.id.view_address_item_edit).performClick();
        AddEditAddressActivity edit = next(AddEditAddressActivity.class).get();
        assertEquals("张三", edit(edit, R.id.act_add_address_name).getText().toString());
        assertTrue(texts(edit.findViewById(R.id.act_add_address_area)).contains("北京市-市辖区-东城区"));
        edit(edit, R.id.act_add_address_name).setText("李四");
        edit(edit, R.id.act_add_address_address).setText("长安街2号");
        // Clicking the default toggle makes the address the default. The row then shows the orange
        // icon, the server holds ISDEFAULT "1", and the list still has one entry, so the save
        // updated the address instead of adding one.
        edit.findViewById(R.id.act_add_address_default).performClick();
        edit.findViewById(R.id.act_add_address_save).performClick();
        // Editing reuses the add screen, so it ends with the same success toast as an add.
        waitFor("edited", () -> "添加成功".equals(lastToast()) && edit.isFinishing(), edit);
        lc.pause().resume();
        waitFor("edited row", () -> texts(row(rows, 0)).contains("李四"), list);
        assertTrue(texts(row(rows, 0)).contains("北京市-市辖区-东城区长安街2号"));
        assertEquals(R.drawable.ic_orange_select, icon(row(rows, 0)));
        JsonArray saved = api("appuserinfomx/listBody", "").getAsJsonArray("data");
        assertEquals(1, saved.size());
        assertEquals("1", saved.get(0).getAsJsonObject().get("ISDEFAULT").getAsString());

        row(rows, 0).findViewById(R.id.view_address_item_delete).performClick();
        // The delete confirmation is a dialog. Its decor view is searched for the prompt and for
        // the button by their text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("是否删除该地址？"));
        find(dialog, "删除").performClick();
        // After the delete, the adapter count must reach 0 and the empty placeholder must show
        // again.
        waitFor("deleted", () -> rows.getAdapter().getItemCount() == 0 && screen(list).contains("暂无内容"), list);
        assertEquals(0, api("appuserinfomx/listBody", "").getAsJsonArray("data").size());
    }

    @Test
    public void addressesScrolledWhileTheyReload() throws Exception {
        login();
        // Five addresses that differ only in their street number, 1 to 5.
        for (int i = 1; i <= 5; i++)
            api("appuserinfomx/addOne", "SNAME=" + enc("张三") + "&PHONE=13912345678&REGIONS=" + enc("北京市-市辖区-东城区")
                    + "&ADDRESS=" + enc("长安街" + i + "号") + "&ISDEFAULT=0");
        ActivityController<AddressManageActivity> lc = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity list = lc.get();
        RecyclerView rows = list.findViewById(R.id.act_trolley_list__recyclerview);
        // Waiting for row 1 makes sure at least two rows are laid out before the list is scrolled.
        waitFor("address rows", () -> row(rows, 1) != null, list);
        scrollWhileReloading(list, rows); // pulled to refresh
        // After the reload the adapter must hold exactly five rows, so a reload during a scroll
        // neither drops nor repeats entries. Row 0 must still be the first seeded address.
        waitFor("address rows again", () -> rows.getAdapter().getItemCount() == 5 && row(rows, 0) != null, list);
        assertTrue(texts(row(rows, 0)).contains("北京市-市辖区-东城区长安街1号"));
    }

    //===== helpers

    private static EditText edit(Activity a, int layoutId) {
        // The id names a layout that wraps the field. The first EditText among its direct children
        // is returned, and a layout without one fails the test with an AssertionError.
        ViewGroup g = a.findViewById(layoutId);
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
        throw new AssertionError("no field");
    }

    private static int icon(View row) {
        // Reads, through Robolectric's drawable shadow, which resource the default icon was
        // created from, so it can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.view_address_item_default_icon)).getDrawable()).getCreatedFromResId();
    }

    private static String enc(String s) throws Exception {
        // Percent-encodes the text as UTF-8 for a form-encoded api() body.
        return URLEncoder.encode(s, "UTF-8");
    }
}
