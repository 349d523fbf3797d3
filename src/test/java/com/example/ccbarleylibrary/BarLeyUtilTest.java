/*
 * Checks BarLeyUtil's JSON parsers against each shape of server answer.
 * parsePresenterBitrateChangeResult passes when result is "OK". For "FAIL" it throws ApiException
 * with errorMsg, else reason, else the whole JSON; any other result throws "unknown error". Empty
 * input throws JSONException naming the parser. parseLianmaiJson raises a server failure as
 * ApiException and null input as JSONException.
 */
package com.example.ccbarleylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bokecc.sskt.base.common.exception.ApiException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarLeyUtilTest {

    /**
     * Turns either outcome into one string, "passed" or simple class name plus message, so a
     * single assertEquals covers each case.
     */
    private static String failureOf(String json) {
        try {
            BarLeyUtil.parsePresenterBitrateChangeResult(json);
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return "passed";
    }

    @Test
    public void parsersReturnOrThrowAsTheJsonSays() throws Exception {
        assertEquals("u-9", BarLeyUtil.parseUserId("{\"userId\":\"u-9\"}"));
        assertEquals("passed", failureOf("{\"result\":\"OK\"}"));
        assertEquals("ApiException: busy", failureOf("{\"result\":\"FAIL\",\"errorMsg\":\"busy\"}"));
        assertEquals("ApiException: no seat", failureOf("{\"result\":\"FAIL\",\"reason\":\"no seat\"}"));
        // A FAIL with neither errorMsg nor reason uses the raw JSON text as the message.
        assertEquals("ApiException: {\"result\":\"FAIL\"}", failureOf("{\"result\":\"FAIL\"}"));
        // The comparison is case-sensitive: lowercase "ok" is neither OK nor FAIL.
        assertEquals("ApiException: unknown error", failureOf("{\"result\":\"ok\"}"));
        assertEquals("JSONException: [ parsePresenterBitrateChangeResult ] json data is empty", failureOf(""));

        // parseLianmaiJson passes server errors and empty data to the caller.
        BarLeyUtil.parseLianmaiJson("{\"result\":\"OK\"}");
        try {
            BarLeyUtil.parseLianmaiJson("{\"result\":\"FAIL\",\"errorMsg\":\"busy\"}");
            fail();
        } catch (ApiException expected) {
            assertEquals("busy", expected.getMessage());
        }
        try {
            // null counts as empty and gives JSONException, not ApiException.
            BarLeyUtil.parseLianmaiJson(null);
            fail();
        } catch (JSONException expected) {
            assertEquals("[ parseLianmaiJson ] json data is empty", expected.getMessage());
        } catch (ApiException e) {
            fail(e.toString());
        }
    }
}
