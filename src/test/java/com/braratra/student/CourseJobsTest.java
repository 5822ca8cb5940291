/*
 * Drives the paid-course screens under Robolectric: the course tab's subject pages and filter
 * drawer, course detail with lesson marks and the pay gate, the cart, and collected courses. Tests
 * click real views and wait on shown text, toasts or started intents. Purchases and homework
 * answers go straight through the app's Retrofit API, with backend helpers marking orders paid and
 * correcting answers. Subject pages are found by walking the fragment managers for a
 * CourseListFragment with a given subject. frames() repeatedly draws the window into a bitmap,
 * because the drawer slide and the refresh spinner only advance on draw.
 */
package com.braratra.student;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;
import android.widget.ImageView;

import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.ui.activity.user.MyCollectActivity;
import com.braratra.student.ui.activity.user.TrolleyActivity;
import com.braratra.student.utils.auth.AuthManager;
import backend.Billing;
import backend.Marking;
import custom.base.entity.order.Order;
import custom.frame.http.retrofit.IRequest;
import com.braratra.student.ui.activity.main.fragment.CourseFragment;
import com.braratra.student.ui.activity.main.fragment.CourseListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section D jobs: browse and filter courses, course detail, cart, collections. */
@Config(qualifiers = "w360dp-h2400dp")
public class CourseJobsTest extends JobTestBase {

    @Test
    public void browseFilterResetAndRefresh() throws Exception {
        CourseFragment.grade = CourseFragment.studyTime = CourseFragment.climate = "all"; // statics outlive a test
        // The main tab is opened without logging in, since browsing courses does not need a
        // session.
        final MainTabActivity main = open(MainTabActivity.class, null);
        // Both the "all" and "math" pages must have views before either is read; page() returns
        // null until then.
        waitFor("subject pages", () -> page(main, "math") != null && page(main, "all") != null, main);
        final CourseListFragment all = page(main, "all"), math = page(main, "math");
        waitFor("all courses", () -> texts(all.getView()).contains("初一语文阅读写作班"), main);
        List<String> card = texts(all.getView());
        // A card shows title, price, lecturer and lesson count.
        assertTrue(card.toString(), card.containsAll(java.util.Arrays.asList("初二数学暑期提高班", "￥199", "主讲：王明", "共 4 讲", "高一物理力学专题")));
        assertFalse("free lectures are not courses", card.contains("中考数学备考讲座"));

        SmartTabLayout tabs = (SmartTabLayout) main.findViewById(R.id.fragment_course_viewpagertab);
        // Tab index 1 is the math subject. Clicking it switches the pager and shows only math
        // courses.
        assertEquals("数学", ((TextView) tabs.getTabAt(1)).getText().toString());
        tabs.getTabAt(1).performClick();
        waitFor("math page", () -> texts(math.getView()).contains("初二数学几何专项") && !texts(math.getView()).contains("初一语文阅读写作班"), main);

        // drawer: grade 初二, time 晚上, season 秋季, confirmed: every page reloads with those values
        main.findViewById(R.id.fragment_course_filter).performClick();
        // Without drawn frames the drawer's slide does not advance, and its views are not laid out
        // for tapping.
        frames(main);
        View drawer = main.findViewById(R.id.view_course_list_filter_layout);
        assertTrue("only groups that 确定 commits", texts(drawer).containsAll(java.util.Arrays.asList("年级", "上课时段", "季节")) && !texts(drawer).contains("授课方式"));
        // One option is tapped in each of the three groups before confirming.
        for (String option : new String[]{"初二", "晚上", "秋季"}) tap(drawer, option);
        tap(drawer, "确定");
        frames(main);
        // Every subject page reloads with the filters. Math loses the summer class but keeps
        // geometry, and "all" loses the 高一 physics course.
        waitFor("filtered", () -> !texts(math.getView()).contains("初二数学暑期提高班") && texts(math.getView()).contains("初二数学几何专项")
                && !texts(all.getView()).contains("高一物理力学专题") && texts(all.getView()).contains("初二数学几何专项"), main);
        // Confirming the filter keeps the pager on the math tab.
        assertEquals(1, pager(main).getCurrentItem());
        // The statics take the option values, not their labels.
        assertEquals("g8,night,autumn", CourseFragment.grade + "," + CourseFragment.studyTime + "," + CourseFragment.climate);

        // pull to refresh keeps the filters and ends the spinner with the list shown
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) math.getView().findViewById(R.id.fragment_course_list_refreshlayout);
        // The simulated pull reuses the math page's own listener, so the reload runs through the
        // same code as a finger pull.
        pull(refresh);
        waitFor("refresh ends", () -> !refresh.isRefreshing() && texts(math.getView()).contains("初二数学几何专项"), main);
        assertFalse(texts(math.getView()).contains("初二数学暑期提高班"));

        // a filter that matches nothing shows the empty view
        main.findViewById(R.id.fragment_course_filter).performClick();
        frames(main);
        // Only the grade changes to 高一. Time and season keep 晚上 and 秋季 from before, so no math
        // course matches.
        tap(drawer, "高一");
        tap(drawer, "确定");
        frames(main);
        waitFor("empty math page", () -> !texts(math.getView()).contains("初二数学几何专项"), main);

        // reset selects each group's first option (全部) and reloads
        main.findViewById(R.id.fragment_course_filter).performClick();
        frames(main);
        // Reset reloads on its own, without 确定.
        tap(drawer, "重置");
        frames(main);
        waitFor("reset", () -> texts(math.getView()).contains("初二数学暑期提高班") && texts(math.getView()).contains("初二数学几何专项"), main);
        // Reset writes "all" back to every static.
        assertEquals("all,all,all", CourseFragment.grade + "," + CourseFragment.studyTime + "," + CourseFragment.climate);
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void detailShowsCourseAndLessonMarks_unboughtLessonBlocked() throws Exception {
        login();
        final MainTabActivity main = open(MainTabActivity.class, null);
        // Tapping a card starts the detail, which openNext then launches.
        waitFor("course cards", () -> page(main, "all") != null && texts(page(main, "all").getView()).contains("初二数学暑期提高班"), main);
        tap(page(main, "all").getView(), "初二数学暑期提高班");
        final CourseDetailActivity d = openNext(CourseDetailActivity.class);
        // The last lesson's title marks the whole lesson list as loaded.
        waitFor("lessons", () -> screen(d).contains("第4讲 期末综合复习"), d);
        assertTrue(screen(d), texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("初二数学暑期提高班", "主讲：王明", "￥199",
                "系统梳理初二数学重难点，函数与几何双线提升。", "第1讲 一次函数的图像", "第2讲 全等三角形", "第3讲 勾股定理")));
        // lesson 1: homework before and after, and a quiz; lesson 2: homework only; lesson 3: live, with its start
        List<String> one = texts(row(d, "第1讲 一次函数的图像")), two = texts(row(d, "第2讲 全等三角形"));
        assertTrue(one.toString(), one.containsAll(Arrays.asList("课前测试", "选择题作业", "点击做题", "主观题作业", "点击提交")));
        assertTrue(two.toString(), two.containsAll(Arrays.asList("主观题作业", "点击提交")) && !two.contains("课前测试") && !two.contains("选择题作业"));
        // The second text of a live lesson's row carries its start time.
        assertTrue(texts(row(d, "第3讲 勾股定理")).get(1).startsWith("直播开始时间:"));

        // the pay gate: a recorded lesson of a course not bought stays closed
        tap(row(d, "第1讲 一次函数的图像"), "第1讲 一次函数的图像");
        assertEquals("您还未购买该课程", lastToast());
        // getNextStartedActivity returns null here, so the blocked tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // once bought and answered, the marks follow the teacher's correction
        own("101");
        // Each question ID is committed with an image URL from the server and the current user's
        // token. Each must get code 200.
        for (String q : new String[]{"10101A1", "10101A2", "10101B1"})
            assertEquals(200, IRequest.getInstance(app).getAppApi().commitHomework(q, server.url() + "uploadFiles/uploadImgs/a.png",
                    AuthManager.getInstance(app).getUserBase().getTOKEN(), "APP", System.currentTimeMillis()).execute().body().getCode());
        // Both corrections must report success before the marks are read.
        assertTrue(Marking.correct(server, PHONE, "10101A1", false) && Marking.correct(server, PHONE, "10101A2", true));
        // A new detail is opened so that the marks are fetched again after the corrections.
        final CourseDetailActivity marked = detail("101");
        List<String> marks = texts(row(marked, "第1讲 一次函数的图像"));
        // A mark is the text right after its label in the row's text list.
        assertEquals(marks.toString(), "批改中", marks.get(marks.indexOf("课前测试") + 1));
        assertEquals(marks.toString(), "待订正", marks.get(marks.indexOf("主观题作业") + 1));
    }

    @Test
    public void addToCart_secondAddRefusedWithServerMessage() throws Exception {
        CourseDetailActivity guest = detail("102");
        guest.findViewById(R.id.act_course_detail_add_trolley).performClick();
        // A guest's add-to-cart starts LoginActivity instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login();
        final CourseDetailActivity d = detail("102");
        d.findViewById(R.id.act_course_detail_add_trolley).performClick();
        waitFor("added", () -> "加入购物车成功".equals(lastToast()), d);
        d.findViewById(R.id.act_course_detail_add_trolley).performClick();
        // The second add is refused by the server, and its message is shown as the toast.
        waitFor("refused", () -> "该课程已在购物车中".equals(lastToast()), d);
        d.findViewById(R.id.act_course_detail_trolley).performClick();
        final TrolleyActivity cart = openNext(TrolleyActivity.class);
        // The cart lists the title of course 102.
        waitFor("cart lists it", () -> screen(cart).contains("初一语文阅读写作班"), cart);

        // An owned course is refused with a different server message than one already in the cart.
        own("103");
        final CourseDetailActivity bought = detail("103");
        bought.findViewById(R.id.act_course_detail_add_trolley).performClick();
        waitFor("owned refused", () -> "您已购买该课程".equals(lastToast()), bought);
    }

    @Test
    public void collect_listedInMy_opensIt_unCollect() {
        login();
        final CourseDetailActivity d = detail("101");
        final ImageView heart = (ImageView) d.findViewById(R.id.act_course_detail_collect);
        // The icon is identified by the resource ID its drawable was created from.
        assertEquals(R.drawable.ic_uncollect, icon(heart));
        heart.performClick();
        // The icon changes before the reply arrives. The view is disabled meanwhile, and being
        // enabled again marks the reply.
        assertEquals("flips at once", R.drawable.ic_collect, icon(heart));
        assertFalse("disabled until the reply", heart.isEnabled());
        waitFor("collected", () -> heart.isEnabled(), d);

        final MainTabActivity main = open(MainTabActivity.class, null);
        main.findViewById(R.id.act_main_my).performClick();
        // The My tab's "收藏的课程" text appears only after the tab's fragment is shown.
        waitFor("My tab", () -> find(main.getWindow().getDecorView(), "收藏的课程") != null, main);
        main.findViewById(R.id.fragment_my_collect_course).performClick();
        final MyCollectActivity list = openNext(MyCollectActivity.class);
        waitFor("collected row", () -> screen(list).contains("初二数学暑期提高班"), list);
        assertTrue(screen(list), screen(list).contains("主讲：王明"));
        tap(list.getWindow().getDecorView(), "初二数学暑期提高班");
        final CourseDetailActivity again = openNext(CourseDetailActivity.class);
        final ImageView heart2 = (ImageView) again.findViewById(R.id.act_course_detail_collect);
        // The heart must show as collected once the reopened detail has loaded its status.
        waitFor("shown collected", () -> screen(again).contains("第1讲 一次函数的图像") && icon(heart2) == R.drawable.ic_collect, again);

        heart2.performClick();
        assertEquals(R.drawable.ic_uncollect, icon(heart2));
        waitFor("un-collected", () -> heart2.isEnabled(), again);
        // A new list activity is opened so the list is fetched again after the uncollect.
        final MyCollectActivity empty = open(MyCollectActivity.class, null);
        waitFor("empty list", () -> screen(empty).contains("暂无内容"), empty);
        assertFalse(screen(empty).contains("初二数学暑期提高班"));
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void filterGroupWithoutOptionsShowsNoneWhenScrolledTo() throws Exception {
        // the server offers three more groups, the last one without options
        java.lang.reflect.Field f = server.getClass().getDeclaredField("seed");
        f.setAccessible(true);
        // Gson parses this in lenient mode, which accepts the unquoted keys and single-quoted
        // strings.
        com.google.gson.JsonArray filters = new com.google.gson.Gson().fromJson("["
                + "{val:'subjectType',txt:'授课方式',list:[{val:'all',txt:'全部'},{val:'live',txt:'直播'},{val:'video',txt:'录播'}]},"
                + "{val:'clsTime',txt:'课时',list:[{val:'all',txt:'全部'},{val:'short',txt:'10讲以内'},{val:'long',txt:'10讲以上'}]},"
                + "{val:'money',txt:'价格',list:[]}]", com.google.gson.JsonArray.class);
        // The groups are appended under the server's monitor, which the tests also use around its
        // data.
        synchronized (server) {
            ((com.google.gson.JsonObject) f.get(server)).getAsJsonArray("filters").addAll(filters);
        }
        // The main tab opens only after seeding, so its first filter request returns the added
        // groups.
        final MainTabActivity main = open(MainTabActivity.class, null);
        waitFor("subject pages", () -> page(main, "all") != null, main);
        main.findViewById(R.id.fragment_course_filter).performClick();
        frames(main);
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.view_course_list_filter_recyclerview);
        // Sixty scrolls of 40 px move the group list 2400 px toward its end.
        for (int i = 0; i < 60; i++) groups.scrollBy(0, 40);
        frames(main);
        View row = find(groups, "价格");
        while (row.getParent() != groups) row = (View) row.getParent();
        // A group without options shows only its title.
        assertEquals(Arrays.asList("价格"), texts(row));
    }

    //===== helpers

    /** Opens a course's detail as the course list does, and waits for its lessons. */
    private CourseDetailActivity detail(String courseID) {
        final CourseDetailActivity d = open(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("courseID", courseID));
        // "第1讲" appears once the lesson list has been filled.
        waitFor("detail", () -> screen(d).contains("第1讲"), d);
        return d;
    }

    /** Buys a course through the app's endpoints; the test marks the order paid (billing answers unpaid). */
    private void own(String courseID) throws Exception {
        // This delegates to the static form with this test's server and application.
        own(server, app, courseID);
    }

    static void own(backend.BackendServer server, android.app.Application app, String courseID) throws Exception {
        // getPayInfo creates an order for the course with the current user's token. An empty
        // string is passed as its second argument.
        Order o = IRequest.getInstance(app).getAppApi().getPayInfo(courseID, "", AuthManager.getInstance(app).getUserBase().getTOKEN(),
                "APP", System.currentTimeMillis()).execute().body().getData();
        // markOrderPaid must return true, or the course stays unbought.
        assertTrue(Billing.markOrderPaid(server, o.getORDERLIST_ID()));
    }

    /** The lesson row (a RecyclerView item) holding this title. */
    static View row(android.app.Activity a, String title) {
        // The climb stops at the direct child of the first RecyclerView above the title. A title
        // outside any list fails with a null parent.
        View v = find(a.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static int icon(ImageView v) {
        // Robolectric's shadow records the resource a drawable was inflated from. This lets icons
        // be compared by R.drawable IDs.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }


    private static android.support.v4.view.ViewPager pager(MainTabActivity main) {
        return (android.support.v4.view.ViewPager) main.findViewById(R.id.fragment_course_viewpager);
    }

    /**
     * Searches each top-level fragment and its direct children for a page with this subject value
     * and a built view. It returns null until one exists, so callers poll it through waitFor.
     */
    private static CourseListFragment page(MainTabActivity main, String subject) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment p : pages(f))
                if (p instanceof CourseListFragment && subject.equals(((CourseListFragment) p).subject) && p.getView() != null)
                    return (CourseListFragment) p;
        return null;
    }

    private static List<Fragment> pages(Fragment f) {
        List<Fragment> r = new java.util.ArrayList<>();
        r.add(f);
        // Children are asked only of added fragments, since the child manager needs an attached
        // host.
        if (f.isAdded()) r.addAll(f.getChildFragmentManager().getFragments());
        return r;
    }

    /** The frames the host would draw for a second (the drawer's slide and the spinner's animations advance on draw). */
    private void frames(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the window must already be laid out with a
        // non-zero width and height.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Fifty rounds of 20 ms idling, each followed by one draw, come to about one second of
        // frames.
        for (int i = 0; i < 50; i++) {
            idleFor(20);
            root.draw(new android.graphics.Canvas(b));
        }
    }

    /** What the layout does when a finger pulls it far enough: it shows the spinner and calls its listener. */
    private void pull(SwipeRefreshLayout v) throws Exception {
        // The refresh listener is private in SwipeRefreshLayout, so it is read through reflection.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The spinner is turned on before the listener is called, as a real pull does. The test
        // then checks that the reload turns it off.
        v.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
    }
}
