/*
 * Robolectric tests that open LiveX5WebviewActivity with a classroom URL and live id 201 against a
 * BackendServer started per test. They check the URL the web view loads and the favourite icon's
 * toggling. The open helper adds the URL and liveId extras to the intent a test passes in, so each
 * test sets only how the screen was reached, with isFavorite or isOnLine. Favourite changes are
 * checked in the backend's favourites state, in the latest toast and in the resource the collect
 * icon's drawable was made from.
 */
package com.renvenia.module_live.view.subview;

import static com.renvenia.module_live.LiveKit.login;
import static com.renvenia.module_live.LiveKit.swap;
import static com.renvenia.module_live.LiveKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.view.webcontent.X5WebView;
import com.renvenia.module_live.LiveKit;
import com.renvenia.module_live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.backend.BackendServer;
import testsupport.Requests;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LiveX5WebviewActivityTest {

    /**
     * The URL already has a query, so the parameters the activity appends start with an ampersand.
     */
    private static final String URL = "https://live.example/classroom?roomid=ROOM201";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static LiveX5WebviewActivity open(Intent intent) {
        intent.setClass(LiveKit.app(), LiveX5WebviewActivity.class).putExtra(CommonContant.WEB_URL_PERAMETER, URL)
                .putExtra("liveId", 201);
        return Robolectric.buildActivity(LiveX5WebviewActivity.class, intent).setup().get();
    }

    private static int iconOf(ImageView view) {
        // Reads the drawable resource id that Robolectric's drawable shadow records.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fromFavouritesTheCollectIconCancelsAndAddsTheFavourite() {
        String token = login(backend, LiveKit.MEMBER);
        // The tokens map gives the user id behind the login token.
        int user = backend.state.tokens.get(token);
        // Seeds the favourite, so the screen opens in the favourited state.
        backend.state.favourites.add(user, 201);
        LiveX5WebviewActivity activity = open(new Intent().putExtra("isFavorite", 1));
        // The loaded URL must add autoLogin, viewername 201 and the login token as viewertoken;
        // the inner platform WebView is reached through the private wvWebView field.
        assertEquals(URL + "&autoLogin=true&viewername=201&viewertoken=" + token,
                shadowOf((android.webkit.WebView) ((X5WebView) LiveKit.get(activity, "wvWebView")).getView()).getLastLoadedUrl());

        ImageView collect = activity.findViewById(com.renvenia.library.R.id.iv_collected);
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertEquals(R.mipmap.ic_collected, iconOf(collect));
        // The first tap cancels the favourite on the backend and switches to the not-collected
        // icon.
        tap(collect);
        Wait.until(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.state.favourites.has(user, 201));
        assertEquals(R.mipmap.ic_no_collected, iconOf(collect));

        // The second tap adds it back and restores the collected icon.
        tap(collect);
        Wait.until(() -> "添加收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.favourites.has(user, 201));
        assertEquals(R.mipmap.ic_collected, iconOf(collect));
    }

    @Test
    public void cancelAnswerWithoutStatusShowsItsMessage() {
        String token = login(backend, LiveKit.MEMBER);
        backend.state.favourites.add(backend.state.tokens.get(token), 201);
        LiveX5WebviewActivity activity = open(new Intent().putExtra("isFavorite", 1));
        // Lets the opening requests finish before the cancel route is swapped.
        Requests.settle();
        // The replacement answer carries a message but no status; the toast shows that message and
        // the icon must stay collected.
        swap(backend, "/app/api/liveCourse/cancelFavorite", req -> Collections.singletonMap("message", "收藏状态未知"));
        ImageView collect = activity.findViewById(com.renvenia.library.R.id.iv_collected);
        tap(collect);
        Wait.until(() -> "收藏状态未知".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_collected, iconOf(collect));
    }

    @Test
    public void fromTheLiveListTheClassroomHasNoCollectIcon() {
        login(backend, LiveKit.MEMBER);
        // Opened with isOnLine and without isFavorite, the collect icon is not shown and the title
        // is the classroom title.
        LiveX5WebviewActivity activity = open(new Intent().putExtra("isOnLine", true));
        assertNotEquals(View.VISIBLE, activity.findViewById(com.renvenia.library.R.id.iv_collected).getVisibility());
        assertEquals("课堂", ((TextView) activity.findViewById(com.renvenia.library.R.id.tv_Title)).getText().toString());
    }
}
