package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.unity3d.inside.LogReport;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import host.GameHost;

/** The game's event reports and crash logs. */
public class EventReportTest extends GameHost {

    /** Each report the game makes is sent to the report domain (the tracker's own store can't open). */
    @Test
    public void reportsReachTheReportDomain() throws Exception {
        int before = events();
        call("report", "level_up");
        assertEquals(before + 1, events());
        call("reportData", "level_up", "level", "3");
        assertEquals(before + 2, events());
        call("reportBundle", "level_up", "{\"level\":3}");
        assertEquals(before + 3, events());
    }

    /** A crash the game reports goes to the log service. */
    @Test
    public void crashReachesTheLogService() throws Exception {
        call("reportCrash", "Pixel", "NullReferenceException", "ev-7", "at Game.Update()");
        Field field = LogReport.class.getDeclaredField("client");
        field.setAccessible(true);
        List<Log> logs = ((LogProducerClient) field.get(null)).getLogs();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).getContent().containsValue("at Game.Update()"));
    }

    private int events() {
        return Collections.frequency(server.requests(), "events");
    }
}
