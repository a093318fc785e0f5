package com.telvalor.phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the stand-in for the phone's GPU: Robolectric has no EGL, so the check for OpenGL ES
 * 2.0 that AndroidApplication makes at creation answers yes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
