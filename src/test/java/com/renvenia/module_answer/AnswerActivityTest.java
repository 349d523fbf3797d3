/*
 * Robolectric test that builds AnswerActivity, checks that its pager adapter reports four pages,
 * and steps through them in order. For each page it reads the test text view of the shown fragment
 * and asserts the expected string.
 */
package com.renvenia.module_answer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void pagesThroughItsFourAnswerPages() {
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.readerViewPager.getAdapter();
        assertEquals(4, adapter.getCount());
        String[] expected = {"hsl", "hhh", "xxx", "www"};
        for (int page = 0; page < expected.length; page++) {
            activity.readerViewPager.setCurrentItem(page, false);
            // Idling the main looper runs the pending page switch and fragment work, so the
            // fragment's view exists before it is read.
            ShadowLooper.idleMainLooper();
            // For a page already added, FragmentPagerAdapter.instantiateItem finds the existing
            // fragment by its tag. This reads the fragment being shown rather than a fresh one.
            Fragment shown = (Fragment) adapter.instantiateItem(activity.readerViewPager, page);
            TextView text = shown.getView().findViewById(R.id.fragment_text_test);
            assertEquals(expected[page], text.getText().toString());
        }
    }
}
