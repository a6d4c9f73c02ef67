/*
 * Checks that the splash screen opens the start screen and then closes. The test launches
 * EnterActivity and finds the thread it started by looking for a frame from a nested class of
 * EnterActivity. It interrupts that thread and waits for it to end. It then checks that the next
 * started intent names WelcomeActivity and that the splash is finishing.
 */
package pt.vellelio;

import android.content.Intent;

import com.fentalix.pck.EnterActivity;
import com.fentalix.pck.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTestBase {

    @Test
    public void splashOpensTheStartScreenOfWinStyleAndFinishes() throws Exception {
        EnterActivity splash = launch(EnterActivity.class);
        Thread wait = splashThread();
        // Interrupting wakes the waiting thread early; join allows it up to 10 seconds to finish
        // before the started intent is read.
        wait.interrupt();
        wait.join(10000);

        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The thread that EnterActivity starts to wait out the splash. */
    private static Thread splashThread() throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), because the thread may not be
        // running yet.
        for (int tries = 0; tries < 100; tries++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    // The "$" suffix matches any nested or anonymous class, such as
                    // EnterActivity$1.
                    if (frame.getClassName().startsWith(EnterActivity.class.getName() + "$")) {
                        return thread;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no splash thread");
    }
}
