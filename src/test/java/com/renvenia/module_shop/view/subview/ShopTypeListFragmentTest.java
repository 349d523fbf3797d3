/*
 * Hosts the shop type fragment, whose expandable list groups products, and checks both its loaded
 * state and its failed state against the backend from ShopTestCase. The loaded test expands group
 * 0, builds child rows straight from the adapter, taps one to see the detail activity start with
 * its product id, and then feeds that row back as convertView to check that a reused row loses
 * stale prices. The failure test replaces the group-list endpoint first with an error answer and
 * then with a thrown exception, settling the requests after each.
 */
package com.renvenia.module_shop.view.subview;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvenia.library.CommonContant;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.Results;
import testsupport.Requests;
import testsupport.Wait;

/** Job 1: the shop tab lists the product groups; a product shows prices, tags, teachers and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTypeListFragmentTest extends ShopTestCase {
    /**
     * This endpoint path is the one the failure test overrides; the other tests keep whatever the
     * backend answers by default.
     */
    private static final String GROUPS = "/app/api/product/productSaleGroupList";

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns;
     * ShopListFragmentTest reuses this helper.
     */
    static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void groupsOpenIntoProductsThatOpenTheirDetail() {
        ExpandableListView list = host(new ShopTypeListFragment()).findViewById(R.id.el_ShopTypes);
        Wait.until(() -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(0);
        // A null convertView makes the adapter inflate a new row, here for the first product of
        // the first group.
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        List<String> texts = texts(child);
        assertEquals("消防工程师全程班", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(List.of("全程", "限时优惠", "距离停售剩20天，剩余44名额",
                "李老师", "消防工程师讲师", "张老师", "¥2480", "¥2980")));

        child.performClick();
        Intent started = nextStarted();
        assertEquals(ShopDetaileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(CommonContant.PRODUCT_ID, -1));

        // the row reused for a product without a discount shows no struck price of the one before
        List<String> plain = texts(list.getExpandableListAdapter().getChildView(0, 1, false, child, list));
        assertTrue(plain.toString(), plain.containsAll(List.of("消防工程师基础班", "¥980")));
        assertFalse(plain.toString(), plain.contains("¥2980"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndItsRetry() {
        backend.add(GROUPS, req -> Results.fail("FAIL", "商城维护中"));
        EmptyLayout error = host(new ShopTypeListFragment()).findViewById(R.id.elt_ShopTypeError);
        Requests.settle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());

        // retry: the request itself fails this time
        backend.add(GROUPS, req -> { throw new IllegalStateException("down"); });
        // The retry button sits inside EmptyLayout; the state must stay NETWORK_ERROR for a thrown
        // failure, just as it does for an error result.
        error.findViewById(com.renvenia.library.R.id.btn_Retry).performClick();
        Requests.settle();
        assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());
    }
}
