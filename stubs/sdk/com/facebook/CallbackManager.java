package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (no Facebook app or servers here): it hands
 * an activity result to the callback registered for that request code.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void registerCallback(int requestCode, Callback callback);

    interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                private final Map<Integer, Callback> callbacks_ = new HashMap<Integer, Callback>();

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Callback callback = callbacks_.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    callback.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void registerCallback(int requestCode, Callback callback) {
                    callbacks_.put(requestCode, callback);
                }
            };
        }
    }
}
