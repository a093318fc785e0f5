package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog (no Facebook app here): show() starts the phone's
 * share screen for a result (ACTION_SEND with the quote and the link, request code REQUEST_CODE),
 * and the CallbackManager hands that result to the registered callback: RESULT_OK to onSuccess,
 * RESULT_CANCELED to onCancel, anything else to onError.
 */
public final class ShareDialog {
    public static final int REQUEST_CODE = 0x5A4E;

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Activity activity_;

    public ShareDialog(Activity activity) {
        activity_ = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("Share failed with result " + resultCode));
                }
            }
        });
    }

    public void show(ShareLinkContent content, Mode mode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String quote = content.getQuote() == null ? "" : content.getQuote() + " ";
        intent.putExtra(Intent.EXTRA_TEXT, quote + content.getContentUrl());
        if (content.getShareHashtag() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, content.getShareHashtag().getHashtag());
        }
        activity_.startActivityForResult(intent, REQUEST_CODE);
    }
}
