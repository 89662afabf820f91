package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * The start command: App starts from the manifest, the game's activity comes up, then each command
 * of -Dgame runs, e.g. mvn -q test -Dtest=Start -Dgame="getUserCoin; playRewardedVideo reward true; showBanner; launchCash".
 */
public class Start extends GameHost {

    @Test
    public void run() throws Exception {
        String shots = System.getProperty("shot");
        int n = 0;
        // the start signed the user in and told the game its money unit
        assertTrue(server.requests().contains("user/login"));
        assertEquals("$", UnityPlayer.sentMessages().get(0).argument);
        report();
        for (String command : System.getProperty("game", "").split(";")) {
            if (command.isBlank()) {
                continue;
            }
            try {
                Object result = call(command.trim().split("\\s+"));
                System.out.println("> " + command.trim() + (result == null ? "" : " = " + result));
            } catch (InvocationTargetException | RuntimeException e) {
                System.out.println("> " + command.trim() + " failed: " + (e.getCause() != null ? e.getCause() : e));
                settle();
            }
            report();
            if (shots != null) {
                shot(new File(shots, String.format("%02d.png", ++n)));
            }
        }
    }
}
