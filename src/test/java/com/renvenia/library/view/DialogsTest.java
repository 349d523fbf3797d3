/*
 * Opens the library's dialogs, pickers and custom views inside a plain AppCompatActivity and
 * checks what they report back. Dialog callbacks append strings to the shared chosen list, so each
 * test compares that list with the expected order of events. tap requires a shown view, clicks it
 * and drains the main looper so posted work runs. turn sets a NumberPicker value through its
 * hidden setter with notification on, as a scroll would. The address tests build provinces with
 * province, whose cities each get two areas.
 */
package com.renvenia.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.R;
import com.renvenia.library.common.bean.AddressBean;
import com.renvenia.library.common.bean.AddressCityBean;
import com.renvenia.library.common.bean.AddressCountryBean;
import com.renvenia.library.common.bean.MapText;
import com.renvenia.library.view.flowlayout.FlowLayout;
import com.renvenia.library.view.flowlayout.TagAdapter;
import com.renvenia.library.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Job 4: the library's dialogs and pickers open and hand back what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private AppCompatActivity activity;
    /**
     * JUnit makes a new instance for each test, so chosen starts empty every time, and setUp gives
     * each test its own activity.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void tap(View view) {
        // Fails if the view is not on screen, so a test cannot click a button of a dialog that
        // never showed.
        assertTrue(view.isShown());
        view.performClick();
        // Runs anything the click posted to the main looper, such as a dismissal or a listener
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a wheel as a finger does: the value changes and the listener is told. */
    private static void turn(NumberPicker picker, int value) throws Exception {
        // setValueInternal is private in NumberPicker; the public setValue calls it with false, so
        // passing true is what makes the value-change listener fire.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    @Test
    public void simpleDialogTellsWhichButton() {
        // The positive listener goes with the right button's text and the negative listener with
        // the left's; the expected which values are 0 for the right button and 1 for the left.
        SimpleDialog dialog = SimpleDialog.getDialog(activity, "提示", "确认退出登录？",
                "确定", (d, which) -> chosen.add("right" + which), "取消", (d, which) -> chosen.add("left" + which));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_generic_htv_title)).getText().toString());
        tap(dialog.findViewById(R.id.lin_BtnRight));
        tap(dialog.findViewById(R.id.lin_BtnLeft));
        assertEquals(Arrays.asList("right0", "left1"), chosen);
    }

    @Test
    public void commonDialogConfirmsOnTheLeftAndCloses() {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.initShareDialog("是否确认取消订单？", "订单取消后无法支付", "取消订单", "暂不取消",
                new CommonDialog.DialogClickListener() {
                    @Override
                    public void leftClick() {
                        chosen.add("left");
                    }

                    @Override
                    public void rightClick() {
                        chosen.add("right");
                    }
                });
        dialog.show();
        // The shown window is taken from ShadowDialog rather than from CommonDialog, and its left
        // button must carry the third initShareDialog argument.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("取消订单", ((TextView) shown.findViewById(R.id.tv_CommonLeft)).getText().toString());
        tap(shown.findViewById(R.id.tv_CommonLeft));
        assertEquals(Collections.singletonList("left"), chosen);
        // A left tap must both call leftClick and dismiss the dialog.
        assertFalse(shown.isShowing());
    }

    private static MapText text(String id, String text) {
        MapText m = new MapText();
        m.setId(id);
        m.setText(text);
        return m;
    }

    @Test
    public void singleWheelHandsBackTheTurnedEntry() throws Exception {
        ArrayList<MapText> ages = new ArrayList<>(Arrays.asList(text("1", "18岁以下"), text("2", "18-25岁"), text("3", "26-35岁")));
        SingleWheelChooseDialog dialog = new SingleWheelChooseDialog(activity,
                (str, id) -> chosen.add(str + "/" + id), "请选择您的年龄段", ages);
        dialog.show();
        // The single wheel uses the nmp_Provinces id; index 2 is the third MapText, so the
        // listener gets that entry's text and id 3.
        turn(dialog.findViewById(R.id.nmp_Provinces), 2);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Collections.singletonList("26-35岁/3"), chosen);
        assertFalse(dialog.isShowing());
    }

    private static AddressBean province(String id, String... cities) {
        AddressBean p = new AddressBean();
        p.setId(id);
        p.setName("省" + id);
        p.setCitys(new ArrayList<>());
        for (String c : cities) {
            AddressCityBean city = new AddressCityBean();
            city.setId(c);
            city.setName("市" + c);
            city.setAreaList(new ArrayList<>());
            // Each city gets two areas whose ids append 1 and 2 to the city id, so city 22 holds
            // areas 221 and 222.
            for (String a : new String[]{c + "1", c + "2"}) {
                AddressCountryBean area = new AddressCountryBean();
                area.setId(a);
                area.setName("区" + a);
                city.getAreaList().add(area);
            }
            p.getCitys().add(city);
        }
        return p;
    }

    @Test
    public void provincesPickerHandsBackNamesAndIds() throws Exception {
        ArrayList<AddressBean> data = new ArrayList<>(Arrays.asList(province("1", "11", "12"), province("2", "21", "22")));
        ProvincesPickerDialog dialog = new ProvincesPickerDialog(activity, new ProvincesPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String provinceName, String cityName, String countryName, String companyId) {
            }

            @Override
            public void onDateSet(String p, String c, String a, String pId, String cId, String aId) {
                chosen.addAll(Arrays.asList(p, c, a, pId, cId, aId));
            }
        }, "请选择地区", "", data, true);
        dialog.show();
        // Index 1 on each wheel picks province 2, its second city 22 and that city's second area
        // 222. The six-argument callback reports these as three names and then three ids.
        turn(dialog.findViewById(R.id.nmp_Provinces), 1);
        turn(dialog.findViewById(R.id.nmp_City), 1);
        turn(dialog.findViewById(R.id.nmp_Country), 1);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("省2", "市22", "区222", "2", "22", "222"), chosen);
    }

    /**
     * Records the six-argument callback into out; the four-argument form is left empty.
     */
    private ProvincesPickerDialog.OnDateSetListener addressInto(List<String> out) {
        return new ProvincesPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String provinceName, String cityName, String countryName, String companyId) {
            }

            @Override
            public void onDateSet(String p, String c, String a, String pId, String cId, String aId) {
                out.addAll(Arrays.asList(p, c, a, pId, cId, aId));
            }
        };
    }

    @Test
    public void wheelsWithNoEntriesOpenAndHandBackNothing() {
        SingleWheelChooseDialog single = new SingleWheelChooseDialog(activity,
                (str, id) -> chosen.add(str + "/" + id), "请选择您的年龄段", new ArrayList<>());
        single.show();
        // Confirming an empty single wheel reports an empty text and a null id, which is recorded
        // as /null.
        tap(single.getButton(DialogInterface.BUTTON_POSITIVE));
        ProvincesPickerDialog address = new ProvincesPickerDialog(activity, addressInto(chosen), "请选择地区", "", new ArrayList<>(), true);
        address.show();
        // Confirming an empty address picker reports empty strings for the three names and null
        // for the three ids.
        tap(address.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("/null", "", "", "", null, null, null), chosen);
    }

    @Test
    public void provincesPickerClearsWheelsTheChoiceHasNoEntriesFor() throws Exception {
        ArrayList<AddressBean> data = new ArrayList<>(Arrays.asList(province("1", "11"), province("2"), province("3", "31", "32")));
        // Empties the area list of province 3's second city, so choosing that city leaves the area
        // wheel with nothing.
        data.get(2).getCitys().get(1).setAreaList(new ArrayList<>());
        ProvincesPickerDialog dialog = new ProvincesPickerDialog(activity, addressInto(chosen), "请选择地区", "", data, true);
        dialog.show();
        // Province 2 has no cities, so the city and area names come back empty and their ids null,
        // while province id 2 is kept.
        turn(dialog.findViewById(R.id.nmp_Provinces), 1);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The same dialog is reopened, so the second choice is made after the first choice cleared
        // the lower wheels.
        dialog.show();
        turn(dialog.findViewById(R.id.nmp_Provinces), 2);
        // Province 3, city 32: its area list is empty, so only the area comes back as an empty
        // name and a null id.
        turn(dialog.findViewById(R.id.nmp_City), 1);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("省2", "", "", "2", null, null, "省3", "市32", "", "3", "32", null), chosen);
    }

    @Test
    public void titleViewWithDefaultStyleTakesItsTitle() {
        // The three-argument constructor with a null attribute set and style 0 is the
        // default-style path under test.
        TitleView bar = new TitleView(activity, null, 0);
        bar.setTitle("我的收藏");
        assertEquals("我的收藏", ((TextView) bar.findViewById(R.id.tv_Title)).getText().toString());
    }

    @Test
    public void expandLayoutShrinksWhenCollapsedAndGrowsBack() {
        ExpandLayout layout = new ExpandLayout(activity);
        layout.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        LinearLayout root = new LinearLayout(activity);
        // WRAP_CONTENT lets the layout's height follow its 300-pixel child, so the height before
        // collapsing is 300.
        root.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, layout.getHeight());
        layout.collapse();
        // Moves the main-looper clock a full second, so any animation started by collapse has
        // ended before the height is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.getHeight());
        layout.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, layout.getHeight());
    }

    @Test
    public void pageTransformerFadesFromEdgeToCentre() {
        View page = new View(activity);
        VpgTransformer transformer = new VpgTransformer();
        // The expected alphas are 0.8 at -1, 0.9 at 0.5 and 1 at 0, which fits 1 minus 0.2 times
        // the distance from the centre.
        transformer.transformPage(page, -1f);
        assertEquals(0.8f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, 0.5f);
        assertEquals(0.9f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getAlpha(), 0.001f);
    }

    @Test
    public void dividerUnderEveryShownRowButTheLastItem() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Fifty rows of 100 pixels are taller than the screen, so only the laid-out rows
                // become children and the last adapter item is not among them.
                return 50;
            }
        });
        RecycleSpacesItemDivider divider = new RecycleSpacesItemDivider(activity, 10);
        list.addItemDecoration(divider);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<Float> drawn = new ArrayList<>();
        // A Canvas subclass records the top of each drawRect, so the rectangles can be counted;
        // onDraw is called directly with a null State.
        divider.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn.add(top);
            }
        }, list, null);
        assertTrue(list.getChildCount() > 1);
        // One rectangle per child: because the last adapter item is off screen, every shown row
        // must get a divider.
        assertEquals(list.getChildCount(), drawn.size());
    }

    @Test
    public void tagFlowLayoutSelectsOneTagAndReportsIt() {
        TagFlowLayout tags = new TagFlowLayout(activity);
        activity.setContentView(tags);
        List<Set<Integer>> selections = new ArrayList<>();
        tags.setAdapter(new TagAdapter<String>(Arrays.asList("本科", "硕士", "博士")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        });
        // Each change reports the whole selected set; the expected sets show one tag at a time, so
        // tapping 0 replaces 2 rather than adding to it.
        tags.setOnSelectListener(selections::add);
        tags.setOnTagClickListener((view, position, parent) -> chosen.add(((TextView) view).getText().toString()));
        // Drains the looper so the tag views are added before getChildAt looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(tags.getChildAt(2));
        tap(tags.getChildAt(0));
        assertEquals(Arrays.asList("博士", "本科"), chosen);
        assertEquals(Arrays.asList(Collections.singleton(2), Collections.singleton(0)), selections);
        assertTrue(tags.getChildAt(0).isSelected());
        assertFalse(tags.getChildAt(2).isSelected());
    }
}
