/*
 * Robolectric tests for the profile screen against the test server: editing and saving the fields,
 * picking, compressing and uploading an avatar, and keeping unsaved edits when the avatar changes.
 * Edits go through small helpers that click or type only into enabled views and idle after each
 * tap, so a field still locked in view mode fails the test. Saved values are proved by clearing
 * the session, logging in afresh and reading the screen again; the avatar tests watch the stored
 * photo address, read through photo(), change to the server's upload path.
 */
package com.braratra.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.MyActivity;
import com.braratra.student.ui.dialog.area.AreaSelectDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;
import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.HintDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1, C2: view and edit the profile, change the avatar. */
public class ProfileJobsTest extends JobTestBase {

    @Test
    public void editProfileSavedAndShownAfterFreshLogin() throws Exception {
        login();
        // Starting from the splash screen makes the main screen run its auto-login, whose wait
        // dialog closing marks it done.
        open(SplashActivity.class, null);
        idleFor(500);
        final MainTabActivity main = openNext(MainTabActivity.class);
        waitFor("auto login", () -> !ShadowDialog.getLatestDialog().isShowing(), main);
        main.findViewById(R.id.act_main_my).performClick();
        waitFor("name", () -> screen(main).contains("张小明"), main);
        final MyActivity my;
        View btn;
        // Holding the server's monitor delays its replies, so inside this block the sex and grade
        // lists have not arrived and tapping sex gives the no-options toast.
        synchronized (server) { // the option lists have not arrived yet
            tap(main.findViewById(R.id.fragment_my_edit));
            my = openNext(MyActivity.class);
            // The phone number is shown masked; the screen opens in view mode with the title
            // button reading 编辑 and the nickname field disabled.
            assertEquals("138****8000", text(my, R.id.act_my_phone));
            assertEquals("男", text(my, R.id.act_my_gander_text));
            btn = ((TitleNormal) my.findViewById(R.id.title)).getTvBtn();
            assertEquals("编辑", ((TextView) btn).getText().toString());
            assertFalse(my.findViewById(R.id.act_my_nickname).isEnabled());
            // The title button toggles into edit mode, shown by its text changing to 保存.
            tap(btn);
            assertEquals("保存", ((TextView) btn).getText().toString());
            tap(my.findViewById(R.id.act_my_gander_layout));
            assertEquals("未获取到选项卡", lastToast());
        }
        // sex and grade from the server's lists
        waitFor("sex list", () -> {
            tap(my.findViewById(R.id.act_my_gander_layout));
            return ShadowDialog.getLatestDialog() instanceof ChoiceListDialog;
        }, my);
        // The dialog's texts must be exactly the two sex options, in server order.
        assertEquals(java.util.Arrays.asList("男", "女"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        choose("女");
        assertEquals("女", text(my, R.id.act_my_gander_text));
        tap(my.findViewById(R.id.act_my_grade_layout));
        assertEquals(java.util.Arrays.asList("初一", "初二", "初三", "高一", "高二", "高三"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        choose("高一");
        assertEquals("高一", text(my, R.id.act_my_grade_text));

        // area: the provinces from the assets, then city and county
        tap(my.findViewById(R.id.act_my_address_layout));
        AreaSelectDialog area = (AreaSelectDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = area.findViewById(R.id.dialog_area_select_recyclerview);
        List<String> provinces = new ArrayList<>();
        // The expected provinces are the area.json entries whose pid is "0", in file order; the
        // dialog must list exactly those.
        for (Map<?, ?> a : assetAreas()) if ("0".equals(a.get("pid"))) provinces.add((String) a.get("name"));
        assertEquals(provinces, items(list, provinces.size()));
        // Each pick goes one level down: the province's two cities, then index 1 (深圳市) gives three
        // districts, and index 1 again picks 南山区.
        pick(list, provinces.indexOf("广东省"));
        assertEquals(java.util.Arrays.asList("广州市", "深圳市"), items(list, 2));
        pick(list, 1);
        assertEquals(java.util.Arrays.asList("福田区", "南山区", "宝安区"), items(list, 3));
        pick(list, 1);
        View enter = area.findViewById(R.id.dialog_area_select_enter);
        // The enter button shows once a county is picked.
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        assertEquals("广东省-深圳市-南山区", text(my, R.id.act_my_address_text));

        type(my, R.id.act_my_nickname, "明明");
        type(my, R.id.act_my_name, "张明");
        type(my, R.id.act_my_school, "第一中学");
        // The second tap of the title button saves; the wait ends on the success toast, after
        // which the screen is back in view mode.
        tap(btn);
        waitFor("saved", () -> "更新用户信息成功".equals(lastToast()), my);
        assertEquals("编辑", ((TextView) btn).getText().toString());
        assertFalse(my.findViewById(R.id.act_my_nickname).isEnabled());
        my.finish();
        // Leaving the My tab and coming back makes its page show the saved real name.
        main.findViewById(R.id.act_main_course).performClick();
        main.findViewById(R.id.act_main_my).performClick();
        assertTrue(screen(main).contains("张明"));

        // a fresh login reads the profile back from the server
        AuthManager.getInstance(app).clearAuth(false);
        login();
        MyActivity again = open(MyActivity.class, null);
        assertEquals("明明", text(again, R.id.act_my_nickname));
        assertEquals("张明", text(again, R.id.act_my_name));
        assertEquals("女", text(again, R.id.act_my_gander_text));
        assertEquals("高一", text(again, R.id.act_my_grade_text));
        assertEquals("广东省-深圳市-南山区", text(again, R.id.act_my_address_text));
        assertEquals("第一中学", text(again, R.id.act_my_school));
    }

    /** The device's pictures (MediaStore) as the picker reads them: one photo. */
    public static class Photos extends ContentProvider {
        /**
         * Set by the test before the provider is created; every query answers one row with this
         * path in the DATA column, whatever the URI or selection.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void changeAvatarPickedCompressedUploadedShown() throws Exception {
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        // A 1600x1200 bitmap at quality 100 gives a file larger than the 512x512 upload, which the
        // size check below relies on.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Photos.path = photo.getAbsolutePath();
        // Registered under the "media" authority that MediaStore URIs use, so the picker's image
        // queries reach Photos.
        Robolectric.buildContentProvider(Photos.class).create("media");
        login();
        final MyActivity my = open(MyActivity.class, null);
        View btn = ((TitleNormal) my.findViewById(R.id.title)).getTvBtn();
        tap(btn);
        tap(my.findViewById(R.id.act_my_head_layout));
        // The head tap starts the picker for a result; the same intent builds the picker and
        // delivers its result back.
        Intent pick = shadowOf(my).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        // Photos returns one row, so the grid shows one picture.
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        View confirm = find(picker.getWindow().getDecorView(), "确定");
        tap(confirm);
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 1004, and that code and its result intent are
        // handed to MyActivity unchanged.
        assertEquals(1004, shadowOf(picker).getResultCode());
        shadowOf(my).receiveResult(pick, 1004, shadowOf(picker).getResultIntent());

        // on mobile data (the host's network) the app asks first, with the size to send
        String uploads = server.url() + "uploadFiles/uploadImgs/up";
        waitFor("question", () -> ShadowDialog.getLatestDialog() instanceof HintDialog, my);
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> asked = texts(d.getWindow().getDecorView());
        assertEquals("目前正在使用移动数据流量，请确认是否要继续？", asked.get(0));
        assertTrue(asked.get(1), asked.get(1).startsWith("待上传的大小："));
        // Nothing is uploaded before the user confirms: the stored photo address does not yet
        // start with the upload path.
        assertFalse(photo().startsWith(uploads));
        tap(find(d.getWindow().getDecorView(), "确定"));
        waitFor("uploaded", () -> photo().startsWith(uploads), my);
        String url = photo();
        // Downloads what was uploaded and decodes only its bounds, which is enough to read the
        // size without building a bitmap.
        byte[] sent = readAll(new java.net.URL(url).openStream());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, o);
        assertEquals(512, o.outWidth); // cropped to the 512x512 the screen asks for, as JPEG
        assertEquals(512, o.outHeight);
        // The sent bytes must be fewer than the 1600x1200 source file.
        assertTrue(sent.length < photo.length());
        // FF D8 is the JPEG start-of-image marker, so the upload was sent as JPEG.
        assertEquals(0xFF, sent[0] & 0xFF);
        assertEquals(0xD8, sent[1] & 0xFF);

        // shown: the avatar view holds the picture the image loader fetched from that address
        ImageView head = my.findViewById(R.id.act_my_head);
        // The loader's memory-cache keys for this URL start with the URL and "_"; the avatar
        // counts as shown only when its bitmap is the very object cached under such a key.
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        waitFor("avatar shown", () -> {
            Drawable dr = head.getDrawable();
            for (String k : cache.keys())
                if (k.startsWith(url + "_") && dr instanceof BitmapDrawable && cache.get(k) == ((BitmapDrawable) dr).getBitmap()) return true;
            return false;
        }, my);
    }

    @Test
    public void avatarChangedWhileEditingKeepsTheUnsavedFields() throws Exception {
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800x600 source; the picked item is handed in directly below instead of running
            // the picker screen.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        login();
        MyActivity my = open(MyActivity.class, null);
        View btn = ((TitleNormal) my.findViewById(R.id.title)).getTvBtn();
        tap(btn);
        type(my, R.id.act_my_nickname, "明明");
        type(my, R.id.act_my_school, "第一中学");
        tap(my.findViewById(R.id.act_my_head_layout));
        Intent pick = shadowOf(my).getNextStartedActivityForResult().intent;
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The result carries the item under EXTRA_RESULT_ITEMS, the same way the picker's own
        // result does.
        shadowOf(my).receiveResult(pick, 1004, new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, picked));
        waitFor("question", () -> ShadowDialog.getLatestDialog() instanceof HintDialog, my);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("uploaded", () -> photo().startsWith(server.url() + "uploadFiles/uploadImgs/up"), my);
        // After the upload, the unsaved nickname and school and edit mode must all remain.
        assertEquals("明明", text(my, R.id.act_my_nickname));
        assertEquals("第一中学", text(my, R.id.act_my_school));
        assertEquals("保存", ((TextView) btn).getText().toString());
    }

    //===== helpers

    private String photo() {
        String p = AuthManager.getInstance(app).getUserBase().getPHOTO01();
        // Empty instead of null, so startsWith checks work before any avatar is set.
        return p == null ? "" : p;
    }

    private List<Map<?, ?>> assetAreas() throws Exception {
        try (InputStream in = app.getAssets().open("area.json")) {
            List<Map<?, ?>> l = new ArrayList<>();
            // Gson turns area.json into a raw List of maps; each entry is kept as a map so pid and
            // name are read by key.
            for (Object o : new Gson().fromJson(new InputStreamReader(in, "UTF-8"), List.class)) l.add((Map<?, ?>) o);
            return l;
        }
    }

    /** The names the list shows, once it holds n items. */
    private List<String> items(RecyclerView list, int n) {
        waitFor("list of " + n, () -> {
            // Measures and lays out the list at a fixed 480x1600 on each try so view holders
            // exist; the wait ends once both adapter count and child count equal n.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n;
        });
        List<String> names = new ArrayList<>();
        // Reads view_city_item_name of each of the first n rows, in adapter order.
        for (int i = 0; i < n; i++) names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                .findViewById(R.id.view_city_item_name)).getText().toString());
        return names;
    }

    private void pick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles 300 ms so the next level's items can load before they are read.
        idleFor(300);
    }

    private void choose(String item) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // setText works on a disabled field too, so this check is what catches typing while still
        // in view mode.
        assertTrue(field.isEnabled());
        field.setText(text);
    }

    private void tap(View v) {
        // A disabled view would fail here instead of the click being silently ignored; the 300 ms
        // idle lets the click's work run.
        assertTrue("enabled: " + v, v.isEnabled());
        v.performClick();
        idleFor(300);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies in 4 KB chunks until read returns -1 at end of stream; the stream is closed here,
        // so callers pass one they do not reuse.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
