// Stand-in for Google Play services' GoogleCloudMessaging; not the real library.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    /** The push's "message_type" extra; a plain message when none is given. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }

    /** Registers with the senders and gives a new registration id. */
    public String register(String... senderIds) throws IOException {
        // Ignores the senders and reaches no server; every call gives a new random id.
        return "regid-" + UUID.randomUUID();
    }
}
