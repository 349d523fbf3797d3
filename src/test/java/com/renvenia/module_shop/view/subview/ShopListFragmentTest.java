/*
 * Hosts the product list fragment and the shop pager fragment in a bare activity through host()
 * from the type-list test, then reads their views. The list test waits for the adapter to fill,
 * lays the list out, checks the banner at position 0 and the product rows after it, and taps a row
 * to check the product id it opens. The pager test only reads the indicator texts and checks that
 * the pager has an adapter.
 */
package com.renvenia.module_shop.view.subview;

import static com.renvenia.module_shop.view.subview.ShopTypeListFragmentTest.host;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvenia.library.CommonContant;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopFragment;
import com.renvenia.module_shop.ShopTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Wait;

/** Job 2: the product list with its banner, and the shop pager with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShopListFragmentTest extends ShopTestCase {

    @Test
    public void listShowsTheBannerAndTheProducts() {
        View root = host(new ShopListFragment());
        RecyclerView list = root.findViewById(com.renvenia.library.R.id.recyclerView);
        // Loading completes after the fragment is attached, so the test polls until the adapter
        // holds enough items before touching any row.
        Wait.until(() -> list.getAdapter().getItemCount() >= 8); // the banner, seven products (and a footer)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must be measured and laid out first.
        layout(root);
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.renvenia.module_main.R.id.vpg_farm_Banner));
        assertEquals(List.of("消防工程师基础班", "¥980.00", "120"), texts(list.findViewHolderForAdapterPosition(1).itemView));
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        // Only the first three texts of this row are compared: the title, the sale price and the
        // original price.
        assertEquals(List.of("消防工程师全程班", "¥2480.00", "¥2980.00"), texts(row).subList(0, 3));
        assertEquals("商城", text(root, com.renvenia.library.R.id.tv_Title));

        row.performClick();
        assertEquals(3, nextStarted().getIntExtra(CommonContant.PRODUCT_ID, -1));
    }

    @Test
    public void shopPagerShowsTheExamTypeTabs() {
        View root = host(new ShopFragment());
        assertEquals(List.of("一级消防工程师", "一级建造工程师"), texts(root.findViewById(R.id.li_ShopIndicator)));
        assertNotNull(((ViewPager) root.findViewById(R.id.shop_tab_pager)).getAdapter());
    }
}
