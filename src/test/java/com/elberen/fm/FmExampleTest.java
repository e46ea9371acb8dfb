/*
 * Tests FmProxy end to end under Robolectric. It binds a service registered on the shadow
 * application, drives tuning calls through the interface the proxy returns, and checks the ordered
 * list of callbacks that a dynamic-proxy listener recorded. connect must run before any service
 * call, because it idles the main looper so the bind and the result callback complete. events and
 * result are per-instance fields that connect fills and the tests read.
 */
package com.elberen.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's example: bind the FM service stand-in, tune, seek, read the state, print the events. */
@RunWith(RobolectricTestRunner.class)
public class FmExampleTest {
    /**
     * Every callback the listener receives, as method name plus argument list, in arrival order;
     * the first test compares the whole list.
     */
    final List<String> events = new ArrayList<String>();
    /**
     * One-slot holder, since the lambda can only write to an effectively final reference; it
     * receives whatever the result callback delivers.
     */
    final Object[] result = new Object[1];

    FmProxy connect(ComponentName service) {
        FmProxy proxy = new FmProxy(RuntimeEnvironment.getApplication(),
                new Intent().setComponent(service), r -> result[0] = r);
        // java.lang.reflect.Proxy implements FmReceiverCallback with one handler for all methods;
        // returning null fits callbacks declared void.
        proxy.setListener((FmReceiverCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { FmReceiverCallback.class }, (p, m, args) -> {
                    // Arrays.toString turns the four arguments of a tune into e.g. "onTuned[9810,
                    // 0, 0, true]", the exact form the expected list uses.
                    String event = m.getName() + Arrays.toString(args);
                    System.out.println("event " + event);
                    events.add(event);
                    return null;
                }));
        // Binding and the result callback are posted to the main looper; idling runs them so
        // result[0] is set before the proxy is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return proxy;
    }

    @Test
    public void tunesSeeksAndReportsEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.elberen.fm", "FmTunerService");
        // Registers the instance that bindService hands back for this component; without it the
        // bind finds nothing, as in the second test.
        shadowOf(app).setComponentNameAndServiceForBindService(name, new FmTunerService());

        FmProxy proxy = connect(name);
        FmReceiverService fm = proxy.getService();
        assertSame(proxy, result[0]);
        assertTrue(fm instanceof FmReceiverServiceProxy);   // every call goes through transact

        fm.setPower(1);
        fm.setBand(0);
        fm.setFrequency(0, 9810);
        // The assertions below expect the channel to move from 9810 to 9820 after this call.
        fm.seek(1, 10, 0, 0);
        fm.setVolume(12);
        char[] ps = new char[8];
        int n = fm.getRdsData(0, ps);
        System.out.println("state " + fm.getState() + ", frequency " + fm.getChannel() + ", volume "
                + fm.getVolume() + ", station " + new String(ps, 0, n));
        assertEquals(9820, fm.getChannel());
        assertEquals("FM 98.2", new String(ps, 0, n));
        fm.setPower(0);
        // With power off, setFrequency returns -1 and the listener gets onError[1], the last
        // expected event.
        assertEquals(-1, fm.setFrequency(0, 9900));
        proxy.close();

        assertEquals(Arrays.asList("onStateChanged[1]", "onStarted[0]", "onRangeChanged[8750, 10800]",
                "onTuned[9810, 0, 0, true]", "onTuned[9820, 1, 10, true]", "onValueChanged[0, 12]",
                "onStateChanged[0]", "onStopped[0]", "onError[1]"), events);
    }

    @Test
    public void resultArrivesWithoutServiceWhenNothingAnswers() {
        FmProxy proxy = connect(new ComponentName("com.elberen.fm", "Missing"));
        assertSame(proxy, result[0]);
        // The result callback still fires with the proxy, but no service is available.
        assertNull(proxy.getService());
    }
}
