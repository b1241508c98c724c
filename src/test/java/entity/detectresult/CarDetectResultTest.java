/*
 * Builds CarDetectResult straight from JSON answers, with no detector or server, to pin how each
 * key maps to a getter and what absent keys give.
 */
package entity.detectresult;

import entity.info.resultinfo.CarResultInfo;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CarDetectResultTest {

    @Test
    public void answerWithLocationAndBaikeParses() {
        // log_id maps to getId, color_result to getColor and location_result to getLocation. Each
        // result entry becomes a CarResultInfo with name, score, year and baike_info.
        JSONObject json = new JSONObject("{\"log_id\": 42, \"color_result\": \"white\","
                + " \"location_result\": {\"left\": 5, \"top\": 6, \"width\": 70, \"height\": 80},"
                + " \"result\": [{\"name\": \"sedan\", \"score\": 0.75, \"year\": \"2015\","
                + " \"baike_info\": {\"baike_url\": \"http://baike.example/sedan\", \"description\": \"a car\"}}]}");
        CarDetectResult result = new CarDetectResult(json);
        assertEquals(42, result.getId());
        assertEquals("white", result.getColor());
        assertEquals(5, result.getLocation().getLeft());
        assertEquals(6, result.getLocation().getTop());
        assertEquals(70, result.getLocation().getWidth());
        assertEquals(80, result.getLocation().getHeight());
        CarResultInfo item = result.getResultInfo().get(0);
        assertEquals("sedan", item.getName());
        assertEquals("2015", item.getYear());
        assertEquals("http://baike.example/sedan", item.getBaiKeInfo().getBaiKeUrl());
        assertEquals("a car", item.getBaiKeInfo().getDescription());
    }

    @Test
    public void answerWithoutLogIdOrResult() {
        // Without log_id the id is 0, without result the list is empty rather than null, and
        // without location_result the location is null.
        CarDetectResult result = new CarDetectResult(new JSONObject("{\"color_result\": \"red\"}"));
        assertEquals(0, result.getId());
        assertTrue(result.getResultInfo().isEmpty());
        assertNull(result.getLocation());
    }
}
