/*
 * Shows a swipeable series of pages: initView fills a fixed list of four strings and then hands it
 * to the bound ReaderViewPager through an anonymous FragmentPagerAdapter that makes one
 * AnswerFragment per string. readerViewPager must already be bound when initView runs, because
 * initViewpager uses it at once. The page-change callbacks do nothing.
 */
package com.renvenia.module_answer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.module_answer.view.ReaderViewPager;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseMvpActivity {


    @BindView(R2.id.reder_viewpager)
    ReaderViewPager readerViewPager;
    /**
     * This list is the only data source, read by both getItem and getCount, so its size is the
     * page count.
     */
    private List<String> datalist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.answer_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        datalist.add("hsl");
        datalist.add("hhh");
        datalist.add("xxx");
        datalist.add("www");
        // The list is filled before the adapter is attached, so the adapter sees all four entries
        // from its first count.
        initViewpager();
    }

    private void initViewpager() {
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to size minus one, so position 2 gives a fragment showing
                // "xxx".
                return AnswerFragment.newInstance(datalist.get(position));
            }

            @Override
            public int getCount() {
                return datalist.size();
            }
        });

        readerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void creatPresent() {

    }
}
