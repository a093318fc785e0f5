/*
 * Checks that a freshly started app shows the BasicScreen game screen first.
 */
package com.telvalor.skuska;

import com.telvalor.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void aFreshInstallStartsOnTheHomeScreen() {
        Phone phone = new Phone();
        // screen() gives the simple class name of the current game screen.
        assertEquals("BasicScreen", phone.screen());
    }
}
