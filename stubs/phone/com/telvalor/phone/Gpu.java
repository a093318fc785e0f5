package com.telvalor.phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GPU: GL calls draw nothing and answer defaults (0, false, null), but
 * shaders compile, programs link, objects get names and frame buffers are complete, as on a
 * working GPU.
 */
public final class Gpu {
    private Gpu() {
    }

    public static GL20 gl20() {
        // Shaders, programs, textures and buffers get names from 1 up, as 0 means a failure.
        final int[] lastName_ = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glCheckFramebufferStatus")) {
                        return GL20.GL_FRAMEBUFFER_COMPLETE;
                    }
                    if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
                            || (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        IntBuffer params = (IntBuffer) args[2];
                        params.put(params.position(), 1);
                        return null;
                    }
                    if (name.startsWith("glCreate") || name.startsWith("glGen") && method.getReturnType() == int.class) {
                        return ++lastName_[0];
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == String.class) return "";
        return null;
    }
}
