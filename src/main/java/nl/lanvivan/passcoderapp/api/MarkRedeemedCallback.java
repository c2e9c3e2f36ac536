package nl.lanvivan.passcoderapp.api;

import a.a.a.a.e_2;

import org.json.JSONObject;

class MarkRedeemedCallback extends com.b.a.a.p {

    final PasscodeApi api;

    MarkRedeemedCallback(PasscodeApi api) {
        this.api = api;
    }

    /**
     * The response is dropped, so nothing reaches a caller.
     */
    @Override
    public void a(int statusCode, e_2[] headers, JSONObject response) {
    }

}
