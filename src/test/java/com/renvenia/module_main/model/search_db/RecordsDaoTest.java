/*
 * Checks the search-history DAO against a Robolectric database. Records are kept per user name and
 * listed newest first. A repeated name is kept only once. The change listener fires on each add
 * and on the per-user delete, and stops after removal. `names` renders each record as `name#id`,
 * so one string comparison checks order, text and id together.
 */
package com.renvenia.module_main.model.search_db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvenia.module_main.model.HotSearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {

    private static List<String> names(RecordsDao dao) {
        List<String> names = new ArrayList<>();
        for (HotSearchInfo info : dao.getRecordsList()) {
            names.add(info.getChineseName() + "#" + info.getEncyclopediaId());
        }
        return names;
    }

    @Test
    public void historyIsNewestFirstOncePerNameAndPerUser() {
        Application app = RuntimeEnvironment.getApplication();
        RecordsDao mine = new RecordsDao(app, "example");
        RecordsDao other = new RecordsDao(app, "someone's");
        int[] changes = new int[1];
        // The counter lives in a one-element array so the lambda can increment it.
        mine.setNotifyDataChanged(() -> changes[0]++);

        mine.addRecords("闪点", 6);
        // Quotes in the name check that the text is stored and read back unchanged.
        mine.addRecords("O'Brien \"x\"", 7);
        mine.addRecords("闪点", 6);
        other.addRecords("防火墙", 4);
        // Three notifications come from the three adds on `mine`, including the repeated one;
        // `other` has no listener.
        assertEquals(3, changes[0]);
        // Re-adding 闪点 moved it ahead of O'Brien and did not create a second entry.
        assertEquals("[闪点#6, O'Brien \"x\"#7]", names(mine).toString());
        assertEquals("[防火墙#4]", names(other).toString());

        mine.deleteUsernameAllRecords();
        // The delete notifies once and clears only this user's records; `other` still has its one.
        assertEquals(4, changes[0]);
        assertEquals(0, mine.getRecordsList().size());
        assertEquals(1, other.getRecordsList().size());
        mine.removeNotifyDataChanged();
        mine.addRecords("闪点", 6);
        // After `removeNotifyDataChanged` the add still happens, but the count stays at 4.
        assertEquals(4, changes[0]);
        mine.closeDatabase();
        other.closeDatabase();
    }
}
